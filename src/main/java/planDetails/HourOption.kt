package planDetails

import picker.PickerItem

/** An hour of the day in the period picker; the empty one stands for "no period". */
class HourOption(val isEmpty: Boolean, val hour: Int) : PickerItem {
    override fun getPickerViewText(): String = if (isEmpty) "--" else String.format("%02d:00", hour)
}
