/*
 * Builds and launches Android Intents through a MyIntent wrapper that pairs an Intent with an
 * optional request code. putDataInIntent and buildIntentWithData choose a putExtra overload from
 * the value's runtime type, and setRequestCode marks the wrapper. launchActivity reads that mark
 * to choose between a plain start and a start-for-result. finishWithResult covers the returning
 * side, and the plain functions at the top forward to the extensions for callers that cannot use
 * extension syntax.
 */
package app.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import app.AppLog
import app.mvi.BaseActivity
import com.norroren.timerecorder.R
import java.io.Serializable
import kotlin.reflect.KClass

object IntentExt {
    @JvmField
    val instance = this

    /**
     * Each wrapper takes the receiver as its first argument. setRequestCode/withRequestCode,
     * launchActivity/navigateTo and finishWithResult/returnData are identical pairs.
     */
    fun <R : Any?> putDataInIntent(intent: MyIntent, key: String, data: R) = intent.putDataInIntent(key, data)

    fun <T : Activity, R : Any?> buildIntentWithData(activityClass: KClass<T>, context: Context, dataKey: String, dataValue: R) =
        activityClass.buildIntentWithData(context, dataKey, dataValue)

    fun setRequestCode(intent: MyIntent, requestCode: Int) = intent.setRequestCode(requestCode)

    fun withRequestCode(intent: MyIntent, requestCode: Int) = intent.setRequestCode(requestCode)

    fun <T : BaseActivity> launchActivity(intent: MyIntent, context: T) = intent.launchActivity(context)

    fun <T : BaseActivity> navigateTo(intent: MyIntent, context: T) = intent.launchActivity(context)

    fun <T : BaseActivity> finishWithResult(activity: T, block: (Intent.() -> Unit)? = null) = activity.finishWithResult(block)

    fun <T : BaseActivity> returnData(activity: T, block: (Intent.() -> Unit)? = null) = activity.finishWithResult(block)

    /**
     * @param key intent put data of the key
     * @param data intent put data of the value
     * @param R type of the data
     */
    @JvmName("putDataInIntentExt")
    fun <R : Any?> MyIntent.putDataInIntent(
        key: String,
        data: R
    ): MyIntent {
        // When the wrapped Intent is null, nothing is stored and no type check runs, so even an
        // unsupported value does not throw.
        intent?.apply {
            // Branch order matters: lists and arrays are matched before Parcelable, and a null
            // value satisfies is Parcelable? and is stored as a null Parcelable extra.
            when (data) {
                is ArrayList<*> ->
                    runCatching {
                        // Any exception from the cast or the put is caught and sent to both logs,
                        // and the call returns without throwing.
                        @Suppress("UNCHECKED_CAST")
                        data as ArrayList<Parcelable>
                        putParcelableArrayListExtra(key, data)
                    }.onFailure {
                        AppLog.logDebug("ArrayList 中的类型应实现 Parcelable 接口")
                        CrashLogger.logCustom(it, "putDataInIntent")
                    }
                is Array<*> -> {
                    // A Kotlin Array is a Java object array and therefore Serializable, so an
                    // Array<String> is stored as one Serializable extra. Primitive arrays such as
                    // IntArray are not Array<*> and fall to else.
                    putExtra(key, data as Serializable)
                }
                is Parcelable?,
                -> putExtra(key, data)
                is Boolean -> putExtra(key, data)
                is String -> putExtra(key, data)
                is Float -> putExtra(key, data)
                is Double -> putExtra(key, data)
                is Int -> putExtra(key, data)
                is Long -> putExtra(key, data)
                else -> {
                    // Short, Char, sets and other unmatched types make the whole call fail here,
                    // whereas buildIntentWithData only logs.
                    throw IllegalArgumentException("数据类型有误")
                }
            }
        }
        return MyIntent(intent)
    }

    /**
     * Build an intent for this activity class carrying the data under the key
     */
    @JvmName("buildIntentWithDataExt")
    fun <T : Activity, R: Any?> KClass<T>.buildIntentWithData(
        context: Context,
        key: String,
        data: R,
    ): MyIntent =
        Intent(context, this.java).apply {
            // Uses the same dispatch as putDataInIntent on a new explicit Intent aimed at this
            // activity class. For example, a Short is logged and reported, and the caller still
            // gets an Intent with no entry under the key.
            when (data) {

                is ArrayList<*> -> {
                    runCatching {
                        @Suppress("UNCHECKED_CAST")
                        data as ArrayList<Parcelable>
                        putParcelableArrayListExtra(key, data)
                    }.onFailure {
                        AppLog.logDebug("ArrayList 中的类型应实现 Parcelable 接口")
                        CrashLogger.logCustom(it, "putDataToIntent")
                    }
                }

                is Array<*> -> {
                    putExtra(key, data as Serializable)
                }

                is Parcelable?,
                -> putExtra(key, data)

                is Boolean -> putExtra(key, data)
                is String -> putExtra(key, data)
                is Float -> putExtra(key, data)
                is Double -> putExtra(key, data)
                is Int -> putExtra(key, data)
                is Long -> putExtra(key, data)
                else -> {
                    context.getString(R.string.data_type_incorrect).let {
                        AppLog.logDebug(it)
                        CrashLogger.logCustom(Exception(context.getString(R.string.data_type_incorrect)), "putDataToIntent")
                    }
                }
            }
        }.run { MyIntent(this) }

    /**
     * Inside this object, the extension and the top-level wrapper would both compile to
     * setRequestCode(MyIntent, Int), so each extension gets a distinct JVM name.
     */
    @JvmName("setRequestCodeExt")
    fun MyIntent.setRequestCode(requestCode: Int): MyIntent {
        this.requestCode = requestCode
        return this
    }

    @JvmName("finishWithResultExt")
    fun <T: BaseActivity>T.finishWithResult(
        block: (Intent.() -> Unit)? = null
    ) {
        // A block fills a fresh empty Intent that becomes the result data. Without a block, no
        // data is sent, and the code is RESULT_OK either way.
        block?.let {
            val resultIntent = Intent().apply(it)
            setResult(Activity.RESULT_OK, resultIntent)
        } ?: setResult(Activity.RESULT_OK)
        // setResult runs first because the result is delivered when the activity finishes.
        finish()
    }

    @JvmName("launchActivityExt")
    fun <T : BaseActivity> MyIntent.launchActivity(activity: T): T {
        // Copying into locals lets the null check smart-cast requestCode to Int, which a mutable
        // property of another class would not allow.
        val requestCode = this.requestCode
        val intent = this.intent
        if (requestCode != null) {
            activity.startActivityForResult(intent, requestCode)
        } else {
            activity.startActivity(intent)
        }
        return activity
    }
}
