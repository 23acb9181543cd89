package defaults

import android.app.Activity
import android.content.Intent
import com.norroren.timeRecorder.activity.selectActivity.SelectActivityActivity

/** Opens the activity picker from the main screen. */
class ActivityPicker {
    fun show(activity: Activity) {
        activity.startActivity(Intent(activity, SelectActivityActivity::class.java))
    }
}
