package picker

import com.contrarywind.interfaces.IPickerViewData

/** An option of the options pickers that gives its own text. */
interface PickerItem : IPickerViewData
