/*
 * Fragment extensions over the Mine page layout. They go through requireView(), which throws
 * IllegalStateException when the fragment has no view. So they work only between onCreateView and
 * onDestroyView, and each read repeats the lookup.
 */
@file:Suppress("UNCHECKED_CAST", "DEPRECATION")

package kotlinx.android.synthetic.main.fragment_mine

import android.widget.TextView
import androidx.fragment.app.Fragment
import com.norroren.timerecorder.R

// View accessors of layout fragment_mine.xml, as kotlin-android-extensions made them.
inline val Fragment.tvNickname: TextView get() = requireView().findViewById<TextView>(R.id.tvNickname)
inline val Fragment.btnFourQuadrant: TextView get() = requireView().findViewById<TextView>(R.id.btnFourQuadrant)
inline val Fragment.btnFeedback: TextView get() = requireView().findViewById<TextView>(R.id.btnFeedback)
inline val Fragment.btnSettings: TextView get() = requireView().findViewById<TextView>(R.id.btnSettings)
