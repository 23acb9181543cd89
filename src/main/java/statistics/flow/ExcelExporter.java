/*
 * Writes Excel workbooks with jxl into an export folder under the app storage directory.
 * exportToFile builds the cell formats, then writes a new file whose first sheet holds a styled
 * header row. fillExistingFile later reopens that file, makes a writable copy and writes the data
 * rows below the header, returning an ExcelResult. Both methods share the format fields, so
 * fillExistingFile expects initWorkbooks to have run on this instance first, which exportToFile
 * does; until then contentSheet is null. The Context used to find the storage directory is
 * resolved lazily from Koin through ContextFactory.
 */
package statistics.flow;

import android.content.Context;

import app.AppLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.write.Label;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;

import kotlin.Lazy;
import kotlin.LazyKt;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

public final class ExcelExporter implements KoinComponent {
    public static final Companion Companion = new Companion();
    /**
     * Large bold light-blue font and its centred, bordered, pale-yellow format, used for the
     * file-name cell at row 0, column 0.
     */
    public WritableFont workbook;
    public WritableCellFormat sheet;
    /**
     * Bold 10-point font and its grey, centred, bordered format for the header cells.
     */
    public WritableFont titleWorkbook;
    public WritableCellFormat titleSheet;
    /**
     * Plain 12-point font and its centred, bordered format for the data cells written by
     * fillExistingFile.
     */
    public WritableFont contentWorkbook;
    public WritableCellFormat contentSheet;
    /**
     * Resolved on the first getContext call in Koin's default lazy mode, through ContextFactory
     * with no qualifier and no parameters.
     */
    public final Lazy context$delegate = LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new ContextFactory(this, null, null));

    @Override
    public Koin getKoin() {
        return KoinComponent.DefaultImpls.getKoin(this);
    }

    /**
     * Either argument may be null. The workbook is closed before the stream, and a failure closing
     * the workbook is only printed, so the stream is still closed.
     */
    public final void closeResources(WritableWorkbook workBook, InputStream inputStream) {
        if (workBook != null) {
            try {
                workBook.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        if (inputStream != null) {
            try {
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Same workbook close as in closeResources, for callers that have no stream to close.
     */
    public final void closeWorkbook(WritableWorkbook workBook) {
        if (workBook != null) {
            try {
                workBook.close();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Rebuilds all six format fields on every call. A WriteException thrown partway is only printed, so later
     * fields keep their previous values, or null.
     */
    public final void initWorkbooks() {
        try {
            WritableFont.FontName wbSetting = WritableFont.ARIAL;
            this.workbook = new WritableFont(wbSetting, 14, WritableFont.BOLD);
            this.workbook.setColour(Colour.LIGHT_BLUE);
            this.sheet = new WritableCellFormat(this.workbook);
            this.sheet.setAlignment(Alignment.CENTRE);
            // All three formats share one thin border on every side; only the content format is
            // left without a background colour.
            Border border = Border.ALL;
            BorderLineStyle lineStyle = BorderLineStyle.THIN;
            this.sheet.setBorder(border, lineStyle);
            this.sheet.setBackground(Colour.VERY_LIGHT_YELLOW);
            this.titleWorkbook = new WritableFont(wbSetting, 10, WritableFont.BOLD);
            this.titleSheet = new WritableCellFormat(this.titleWorkbook);
            this.titleSheet.setAlignment(Alignment.CENTRE);
            this.titleSheet.setBorder(border, lineStyle);
            this.titleSheet.setBackground(Colour.GRAY_25);
            this.contentWorkbook = new WritableFont(wbSetting, 12);
            this.contentSheet = new WritableCellFormat(this.contentWorkbook);
            this.contentSheet.setAlignment(Alignment.CENTRE);
            this.contentSheet.setBorder(border, lineStyle);
        } catch (WriteException e) {
            e.printStackTrace();
        }

    }

    public final Context getContext() {
        return (Context) this.context$delegate.getValue();
    }

    /**
     * Writes a new workbook to filePath inside the export folder, with one sheet named sheetName
     * and the header in row 0. Every exception is printed and swallowed, so the caller gets no
     * sign of failure.
     */
    public final void exportToFile(String filePath, String sheetName, String[] columnName) {
        this.initWorkbooks();
        WritableWorkbook writableWorkbook = null;

        try {
            // The folder sits under StorageUtils.getStorageDir: the external files directory when
            // storage is mounted, otherwise the internal files directory.
            File file = new File(StorageUtils.getStorageDir(this.getContext()) + "/export");
            this.makeDirs(file);
            File saveFile = new File(file, filePath);
            AppLog.INSTANCE.logInfo("init---file: " + file);
            AppLog.INSTANCE.logInfo("init---saveFile: " + saveFile);
            // createNewFile only makes an empty file when none exists; the workbook content is
            // written later by write().
            if (!saveFile.exists()) {
                saveFile.createNewFile();
            }

            writableWorkbook = Workbook.createWorkbook(saveFile);
            WritableSheet excelSheet = writableWorkbook.createSheet(sheetName, 0);
            // When columnName is not empty, its first label is placed in this same cell, so the
            // file name stays visible only when the header array is empty.
            excelSheet.addCell(new Label(0, 0, filePath, this.sheet));
            for (int column = 0; column < columnName.length; column++) {
                excelSheet.addCell(new Label(column, 0, columnName[column], this.titleSheet));
            }

            // Only the header row gets a fixed height here; fillExistingFile gives each data row a
            // height of 350.
            excelSheet.setRowView(0, 340);
            writableWorkbook.write();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The workbook is still null when the failure happens before createWorkbook returns,
            // and then there is nothing to close.
            if (writableWorkbook != null) {
                this.closeWorkbook(writableWorkbook);
            }
        }
    }

    /**
     * Creates missing ancestors first, root-most first, then calls mkdir on dir. Example: for
     * a/b/c where only a exists, makeDirs(c) calls makeDirs(b), which makes b, and then c is made.
     * A false result from mkdir, for example when dir already exists, is only logged.
     */
    public final void makeDirs(File dir) {
        AppLog.INSTANCE.logInfo("makeDir---dir: " + dir + "---parentFile: " + dir.getParentFile());
        File parentFile = dir.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            this.makeDirs(parentFile);
        }

        AppLog.INSTANCE.logInfo("makeDir---result: " + dir.mkdir());
    }

    /**
     * Writes the rows below the header row of the first sheet of the export file.
     */
    public final ExcelResult fillExistingFile(List<? extends List<String>> data, String fileName) {
        WritableWorkbook modifiedWorkbook = null;
        // Null or empty data returns Failure(null) without touching the file.
        if (data != null && !data.isEmpty()) {
            FileInputStream inputStream = null;
            try {
                new WorkbookSettings().setEncoding("UTF-8");
                File dir = new File(StorageUtils.getStorageDir(this.getContext()) + "/export");
                this.makeDirs(dir);
                File saveFile = new File(dir, fileName);
                if (!saveFile.exists()) {
                    saveFile.createNewFile();
                }

                // Reads the workbook from the file that exportToFile wrote; any read, copy or
                // write exception is printed and returned as Failure(e).
                inputStream = new FileInputStream(saveFile);
                Workbook sourceWorkbook = Workbook.getWorkbook(inputStream);
                // jxl makes a writable copy of the read workbook that targets the same file, so
                // write() replaces the file with the header and the new rows.
                modifiedWorkbook = Workbook.createWorkbook(saveFile, sourceWorkbook);
                WritableSheet excelSheet = modifiedWorkbook.getSheet(0);
                int size = data.size();
                int row = 0;
                // Data row i goes to sheet row i + 1, so header row 0 is left alone. Example:
                // three data rows fill sheet rows 1 to 3.
                while (row < size) {
                    List<String> rowItems = data.get(row);
                    int column = 0;
                    for (String item : rowItems) {
                        excelSheet.addCell(new Label(column, row + 1, item, this.contentSheet));
                        // Width follows the current item: up to 5 characters gets length + 8,
                        // longer gets length + 5, so "abc" gives 11 and "abcdefg" gives 12. Each
                        // row sets the width again, so the last row decides each column's final
                        // width. A null item throws and the call returns Failure.
                        if (rowItems.get(column).length() <= 5) {
                            excelSheet.setColumnView(column, item.length() + 8);
                        } else {
                            excelSheet.setColumnView(column, item.length() + 5);
                        }
                        column++;
                    }

                    // row is raised before setRowView, so height 350 is set on the sheet row just
                    // written, not on the next one.
                    row++;
                    excelSheet.setRowView(row, 350);
                }

                modifiedWorkbook.write();
                return new ExcelResult.Success(saveFile.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                return new ExcelResult.Failure(e);
            } finally {
                // Runs after the return value is built, on success and on failure alike; the copy
                // is closed before the input stream it was read from.
                this.closeResources(modifiedWorkbook, inputStream);
            }
        } else {
            return new ExcelResult.Failure(null);
        }
    }

    public static final class Companion {
        public Companion() {
        }
    }

    /**
     * Outcome of fillExistingFile: Success holds the absolute path of the written file, and
     * Failure holds the exception, or null when data was null or empty.
     */
    public abstract static class ExcelResult {
        public ExcelResult() {
        }

        public static final class Success extends ExcelResult {
            public final String path;

            public final String getPath() {
                return this.path;
            }

            public Success(String path) {
                this.path = path;
            }

            @Override
            public String toString() {
                return "Succeed(path=" + this.path + ")";
            }

            @Override
            public int hashCode() {
                // Assumes a non-null path, while equals also accepts null paths through
                // Objects.equals.
                return this.path.hashCode();
            }

            @Override
            public boolean equals(Object other) {
                // Equal when it is the same instance or another Success with an equal path.
                if (this != other) {
                    if (other instanceof ExcelExporter.ExcelResult.Success) {
                        ExcelExporter.ExcelResult.Success result = (ExcelExporter.ExcelResult.Success) other;
                        if (Objects.equals(this.path, result.path)) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return true;
                }
            }
        }

        public static final class Failure extends ExcelResult {
            public final Throwable error;

            public final Throwable getError() {
                return this.error;
            }

            public Failure(Throwable e) {
                this.error = e;
            }

            @Override
            public String toString() {
                return "Failed(e=" + this.error + ")";
            }

            @Override
            public int hashCode() {
                Throwable error = this.error;
                // A null error hashes to 0, so any two Failure(null) values are equal and share a
                // hash.
                return error != null ? error.hashCode() : 0;
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof ExcelExporter.ExcelResult.Failure) {
                        ExcelExporter.ExcelResult.Failure result = (ExcelExporter.ExcelResult.Failure) other;
                        // Throwable does not override equals, so two failures compare equal only
                        // when they hold the same exception object.
                        if (Objects.equals(this.error, result.error)) {
                            return true;
                        }
                    }

                    return false;
                } else {
                    return true;
                }
            }
        }
    }
}
