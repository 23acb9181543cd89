/*
 * Holds the immutable state of the activity selection screen: an optional category id and
 * category, an optional title resource id, four flags and an int mode. Instances come from the
 * full constructor, the bit-mask constructor, the two copy methods or Companion.createDefault. The
 * no-argument constructor and createDefault both yield null references, false flags and a mode of
 * 4. No field is null-checked. The state is flattened to and rebuilt from an Android Parcel
 * through writeToParcel and ViewStateCreator, which must agree on field order.
 */
package com.norroren.timeRecorder.activity.selectActivity;

import android.os.Parcel;
import android.os.Parcelable;

import app.mvi.BaseState;

import com.norroren.timeRecorder.category.CategoryBean;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * @param category             待选择活动所属类目
 * @param titleRes             标题资源ID
 * @param isModifyTitle        是否是修改标题模式
 * @param isHidePrompt         是否隐藏提示
 * @param isModifyActivity     是否是修改模式
 * @param selectActivityMode   已选活动模式
 * @param isAddActivityGuideShown 是否已显示添加活动引导
 */
public final class ViewState implements Parcelable, BaseState {

  /**
   * A single shared companion instance. The null marker only selects the overloaded constructor,
   * which delegates to the no-argument one.
   */
  public static final ViewState.ViewStateCompanion Companion = new ViewState.ViewStateCompanion((DefaultConstructorMarker)null);

  /**
   * Android finds this public static CREATOR field by name when it recreates the state from a
   * Parcel.
   */
  public static final Parcelable.Creator<ViewState> CREATOR = new ViewStateCreator();

  /**
   * Nullable. It is parceled as a 0/1 presence flag followed by the long only when present.
   */
  public final Long categoryId;

  public final CategoryBean category;

  /**
   * Nullable boxed int, parceled like categoryId with a presence flag ahead of the value.
   */
  public final Integer titleRes;

  public final boolean isModifyTitle;

  public final boolean isHidePrompt;

  public final boolean isModifyActivity;

  /**
   * Plain int that defaults to 4 in the mask constructor and in createDefault. It is written to
   * the parcel as is.
   */
  public final int selectActivityMode;

  public final boolean isAddActivityGuideShown;

  public final Long getCategoryId() {
    return this.categoryId;
  }

  public final Integer getTitleRes() {
    return this.titleRes;
  }

  public final boolean isModifyTitle() {
    return this.isModifyTitle;
  }

  public final boolean isHidePrompt() {
    return this.isHidePrompt;
  }

  public final boolean isModifyActivity() {
    return this.isModifyActivity;
  }

  public final int getSelectActivityMode() {
    return this.selectActivityMode;
  }

  public final boolean isAddActivityGuideShown() {
    return this.isAddActivityGuideShown;
  }

  public ViewState() {
    // Mask 255 sets all eight bits (1 + 2 + ... + 128), so every argument is replaced by its
    // default. The result matches Companion.createDefault: null id, category and title, false
    // flags and mode 4.
    this(null, null, null, false, false, false, 0, false, 255, null);
  }

  public ViewState(Long categoryId,
                   CategoryBean category,
                   Integer titleRes,
                   boolean isModifyTitle,
                   boolean isHidePrompt,
                   boolean isModifyActivity,
                   int selectActivityMode,
                   boolean isAddActivityGuideShown) {
    this.categoryId = categoryId;
    this.category = category;
    this.titleRes = titleRes;
    this.isModifyTitle = isModifyTitle;
    this.isHidePrompt = isHidePrompt;
    this.isModifyActivity = isModifyActivity;
    this.selectActivityMode = selectActivityMode;
    this.isAddActivityGuideShown = isAddActivityGuideShown;
  }

  // Uses the default value for every argument whose bit is set in mask
  public ViewState(Long categoryId, CategoryBean category, Integer titleRes, boolean isModifyTitle, boolean isHidePrompt, boolean isModifyActivity, int selectActivityMode, boolean isAddActivityGuideShown, int mask, DefaultConstructorMarker marker) {
    // Every default is null or false except selectActivityMode, which becomes 4. For example, mask
    // 64 with selectActivityMode 7 yields mode 4, while mask 0 keeps 7.
    this((mask & 1) != 0 ? null : categoryId,
        (mask & 2) != 0 ? null : category,
        (mask & 4) == 0 ? titleRes : null,
        (mask & 8) != 0 ? false : isModifyTitle,
        (mask & 16) != 0 ? false : isHidePrompt,
        (mask & 32) != 0 ? false : isModifyActivity,
        (mask & 64) != 0 ? 4 : selectActivityMode,
        (mask & 128) == 0 ? isAddActivityGuideShown : false);
  }

  public final com.norroren.timeRecorder.activity.selectActivity.ViewState copy(Long categoryId,
                                                                                 CategoryBean category,
                                                                                 Integer titleRes,
                                                                                 boolean isModifyTitle,
                                                                                 boolean isHidePrompt,
                                                                                 boolean isModifyActivity,
                                                                                 int selectActivityMode,
                                                                                 boolean isAddActivityGuideShown) {
    // No checks and no defaults: all eight arguments are stored exactly as given, nulls included.
    return new com.norroren.timeRecorder.activity.selectActivity.ViewState(categoryId, category, titleRes, isModifyTitle, isHidePrompt, isModifyActivity, selectActivityMode, isAddActivityGuideShown);
  }

  // Keeps the value of state for every argument whose bit is set in mask
  public static com.norroren.timeRecorder.activity.selectActivity.ViewState copy(com.norroren.timeRecorder.activity.selectActivity.ViewState state, Long categoryId, CategoryBean category, Integer titleRes, boolean isModifyTitle, boolean isHidePrompt, boolean isModifyActivity, int selectActivityMode, boolean isAddActivityGuideShown, int mask, Object marker) {
    // Each set bit overwrites the matching parameter with the field of state before delegating to
    // the instance copy. For example, mask 127 (every bit but 128) keeps all of state and takes
    // only isAddActivityGuideShown from the arguments. The marker is never read.
    if((mask & 1) != 0) {
      categoryId = state.categoryId;
    }
    if((mask & 2) != 0) {
      category = state.category;
    }
    if((mask & 4) != 0) {
      titleRes = state.titleRes;
    }
    if((mask & 8) != 0) {
      isModifyTitle = state.isModifyTitle;
    }
    if((mask & 16) != 0) {
      isHidePrompt = state.isHidePrompt;
    }
    if((mask & 32) != 0) {
      isModifyActivity = state.isModifyActivity;
    }
    if((mask & 64) != 0) {
      selectActivityMode = state.selectActivityMode;
    }
    if((mask & 128) != 0) {
      isAddActivityGuideShown = state.isAddActivityGuideShown;
    }
    return state.copy(categoryId, category, titleRes, isModifyTitle, isHidePrompt, isModifyActivity, selectActivityMode, isAddActivityGuideShown);
  }

  public String toString() {
    return "ViewState(categoryId=" + this.categoryId + ", category=" + this.category + ", titleRes=" + this.titleRes + ", isModifyTitle=" + this.isModifyTitle + ", isHidePrompt=" + this.isHidePrompt + ", isModifyActivity=" + this.isModifyActivity + ", selectActivityMode=" + this.selectActivityMode + ", isAddActivityGuideShown=" + this.isAddActivityGuideShown + ")";
  }

  public int hashCode() {
    Long categoryId = this.categoryId;
    // Folds fields in declaration order as result * 31 + hash, with null references and false
    // adding 0, true adding 1 and the mode adding its own int value. equals compares the same
    // eight fields, keeping equal states at equal hashes.
    int result = ((categoryId != null ? categoryId.hashCode() : 0) * 31 + (this.category != null ? this.category.hashCode() : 0)) * 31 + (this.titleRes != null ? this.titleRes.hashCode() : 0);
    result = result * 31 + (this.isModifyTitle ? 1 : 0);
    result = result * 31 + (this.isHidePrompt ? 1 : 0);
    result = result * 31 + (this.isModifyActivity ? 1 : 0);
    result = result * 31 + this.selectActivityMode;
    return result * 31 + (this.isAddActivityGuideShown ? 1 : 0);
  }

  public boolean equals(Object o) {
    if(this != o) {
      if(o instanceof com.norroren.timeRecorder.activity.selectActivity.ViewState) {
        com.norroren.timeRecorder.activity.selectActivity.ViewState state = (com.norroren.timeRecorder.activity.selectActivity.ViewState)o;
        // The three nullable references are compared null-safely with Intrinsics.areEqual and the
        // primitives with ==. Any mismatch falls through to the false return.
        if(Intrinsics.areEqual(this.categoryId, state.categoryId) && Intrinsics.areEqual(this.category, state.category) && Intrinsics.areEqual(this.titleRes, state.titleRes)) {
          if((this.isModifyTitle == state.isModifyTitle) != false) {
            if((this.isHidePrompt == state.isHidePrompt) != false) {
              if((this.isModifyActivity == state.isModifyActivity) != false) {
                if((this.selectActivityMode == state.selectActivityMode) != false) {
                  if(this.isAddActivityGuideShown == state.isAddActivityGuideShown) {
                    return true;
                  }
                }
              }
            }
          }
        }

        return false;
      } else {
        return false;
      }
    } else {
      return true;
    }
  }
  @Override
  public int describeContents() {
    // Returns 0 to report no special objects such as file descriptors in the contents.
    return 0;
  }

  @Override
  public void writeToParcel(Parcel parcel, int flags) {
    // Each nullable boxed value is preceded by a 1/0 flag so the reader knows whether a value
    // follows. createFromParcel must read fields in exactly this sequence, or every later field
    // comes out misaligned.
    Intrinsics.checkNotNullParameter(parcel, "out");
    Long categoryId = this.categoryId;
    if(categoryId == (Long)null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeLong(categoryId.longValue());
    }

    // writeParcelable records the class with the data and accepts null. The creator reads it back
    // with readParcelable and this class's loader.
    parcel.writeParcelable(this.category, flags);
    Integer titleRes = this.titleRes;
    if(titleRes == (Integer)null) {
      parcel.writeInt(0);
    } else {
      parcel.writeInt(1);
      parcel.writeInt(titleRes.intValue());
    }

    parcel.writeInt(this.isModifyTitle ? 1 : 0);
    parcel.writeInt(this.isHidePrompt ? 1 : 0);
    parcel.writeInt(this.isModifyActivity ? 1 : 0);
    // The mode is written unchanged, so any int value, not only 4, survives the round trip.
    parcel.writeInt(this.selectActivityMode);
    parcel.writeInt(this.isAddActivityGuideShown ? 1 : 0);
  }

  public static final class ViewStateCompanion {

    /**
     * Builds the same state as the no-argument constructor directly, without going through the
     * mask constructor.
     */
    public final com.norroren.timeRecorder.activity.selectActivity.ViewState createDefault() {
      return new com.norroren.timeRecorder.activity.selectActivity.ViewState((Long)null, (CategoryBean)null, (Integer)null, false, false, false, 4, false);
    }

    public ViewStateCompanion() {
    }

    public ViewStateCompanion(DefaultConstructorMarker marker) {
      // The marker is not read; this simply delegates to the no-argument constructor.
      this();
    }
  }

  public static final class ViewStateCreator implements Parcelable.Creator<com.norroren.timeRecorder.activity.selectActivity.ViewState> {

    @Override
    public final com.norroren.timeRecorder.activity.selectActivity.ViewState createFromParcel(Parcel in) {
      Intrinsics.checkNotNullParameter(in, "parcel");
      // Java evaluates these arguments left to right, so reads follow writeToParcel's order. Each
      // ternary reads its presence flag first and reads the long or int only when the flag is
      // non-zero, mirroring the writer.
      return new com.norroren.timeRecorder.activity.selectActivity.ViewState(in.readInt() == 0 ? (Long)null : Long.valueOf(in.readLong()), (CategoryBean)in.readParcelable(com.norroren.timeRecorder.activity.selectActivity.ViewState.class.getClassLoader()), in.readInt() == 0 ? (Integer)null : Integer.valueOf(in.readInt()), in.readInt() != 0, in.readInt() != 0, in.readInt() != 0, in.readInt(), in.readInt() != 0);
    }

    @Override
    public final com.norroren.timeRecorder.activity.selectActivity.ViewState[] newArray(int size) {
      // Returns an array of the given size filled with nulls, as Parcelable.Creator requires.
      return new com.norroren.timeRecorder.activity.selectActivity.ViewState[size];
    }
  }
}
