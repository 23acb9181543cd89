/*
 * Hands a prepared data object to a SmartTable so that the table renders it.
 */
package utils;

import com.bin.david.form.core.SmartTable;
import com.bin.david.form.data.table.TableData;

/**
 * 表格工具类
 *
 */
public class TableUtil {
	
	public static void bindTableData(SmartTable smartTable, TableData data) {
		smartTable.setTableData(data);
	}
}
