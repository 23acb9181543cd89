/*
 * Java constants mirroring eleven R.id entries. Each field holds its namesake's R.id value, so a
 * lookup through ViewIds.x finds the same view as one through R.id.x.
 */
package res;

import com.norroren.timerecorder.R;

/** The view ids the category screens look up (R.id under the name they import). */
public final class ViewIds {
    public static final int rvCategory = R.id.rvCategory;
    public static final int noData = R.id.noData;
    public static final int etName = R.id.etName;
    public static final int btnIcon = R.id.btnIcon;
    public static final int btnColor = R.id.btnColor;
    public static final int btnSave = R.id.btnSave;
    public static final int colorSquare = R.id.colorSquare;
    public static final int llInvestedTime = R.id.llInvestedTime;
    public static final int tvHintSelectColor = R.id.tvHintSelectColor;
    public static final int ivIcon = R.id.ivIcon;
    public static final int tvInvestedTime = R.id.tvInvestedTime;
}
