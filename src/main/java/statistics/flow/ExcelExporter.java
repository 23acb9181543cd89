package statistics.flow;

import android.content.Context;

import app.AppLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.Objects;

import rg.o_2;
import rg.p_2;
import rg.q_2;

/**
 * Writes statistics to spreadsheet files. exportToFile builds the header row, fillExistingFile
 * writes data rows from sheet row 1 on, and initWorkbooks rebuilds the cell formats.
 */
public final class ExcelExporter implements dj.a_2 {
    public static final Companion Companion = new Companion();
    public rg.l_2 workbook;
    public rg.k_2 sheet;
    public rg.l_2 titleWorkbook;
    public rg.k_2 titleSheet;
    public rg.l_2 contentWorkbook;
    public rg.k_2 contentSheet;
    public final tg.e_2 context$delegate = tg.f_2.b(rj.b_2.a.b(), new ContextFactory(this, null, null));

    @Override
    public cj.a_2 A0() {
        return dj.a_2.a_3.a(this);
    }

    /**
     * Closes the workbook before the stream. Each failure is printed and swallowed so that the
     * second close still runs.
     */
    public final void closeResources(p_2 workBook, InputStream inputStream) {
        if (workBook != null) {
            try {
                workBook.e();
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

    public final void closeWorkbook(p_2 workBook) {
        if (workBook != null) {
            try {
                workBook.e();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Rebuilds all six format fields on every call. A q_2 thrown partway is only printed, so later
     * fields keep their previous values, or null.
     */
    public final void initWorkbooks() {
        try {
            rg.l_2.b_2 wbSetting = rg.l_2.r;
            rg.l_2.a_2 wbGeneratorOptions = rg.l_2.w;
            this.workbook = new rg.l_2(wbSetting, 14, wbGeneratorOptions);
            this.workbook.K(pg.e_2.W);
            this.sheet = new rg.k_2(this.workbook);
            this.sheet.g0(pg.a_2.f);
            pg.b_2 border = pg.b_2.c;
            pg.c_2 lineStyle = pg.c_2.e;
            this.sheet.k0(border, lineStyle);
            this.sheet.j0(pg.e_2.R);
            this.titleWorkbook = new rg.l_2(wbSetting, 10, wbGeneratorOptions);
            this.titleSheet = new rg.k_2(this.titleWorkbook);
            this.titleSheet.g0(pg.a_2.f);
            this.titleSheet.k0(border, lineStyle);
            this.titleSheet.j0(pg.e_2.p0);
            this.contentWorkbook = new rg.l_2(wbSetting, 12);
            this.contentSheet = new rg.k_2(this.contentWorkbook);
            this.contentSheet.g0(pg.a_2.f);
            this.contentSheet.k0(border, lineStyle);
        } catch (q_2 e) {
            e.printStackTrace();
        }

    }

    public final Context getContext() {
        return (Context) this.context$delegate.getValue();
    }

    /**
     * Errors are printed, not thrown, so callers get no failure signal. Once opened, the workbook
     * is closed in every case.
     */
    public final void exportToFile(String filePath, String sheetName, String[] columnName) {
        this.initWorkbooks();
        p_2 writableWorkbook = null;

        try {
            File file = new File(StorageUtils.getStorageDir(this.getContext()) + "/export");
            this.makeDirs(file);
            // filePath is resolved as a child of the export directory.
            File saveFile = new File(file, filePath);
            AppLog.INSTANCE.logInfo("init---file: " + file);
            AppLog.INSTANCE.logInfo("init---saveFile: " + saveFile);
            if (!saveFile.exists()) {
                saveFile.createNewFile();
            }

            writableWorkbook = jg.v_2.e(saveFile);
            o_2 excelSheet = writableWorkbook.f(sheetName, 0);
            // The file name goes in the first cell. If columnName is non-empty, the loop writes
            // that same cell again with the first column name.
            excelSheet.e(new rg.f_2(0, 0, filePath, this.sheet));
            for (int column = 0; column < columnName.length; column++) {
                excelSheet.e(new rg.f_2(column, 0, columnName[column], this.titleSheet));
            }

            excelSheet.d(0, 340);
            writableWorkbook.h();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (writableWorkbook != null) {
                this.closeWorkbook(writableWorkbook);
            }
        }
    }

    /**
     * Missing ancestors are created first, recursively, so dir's parent exists before mkdir. A
     * false result, as for an existing directory, is only logged.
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
        p_2 modifiedWorkbook = null;
        // Null or empty data returns a Failure with a null error and leaves the file untouched.
        if (data != null && !data.isEmpty()) {
            FileInputStream inputStream = null;
            try {
                new jg.w_2().A("UTF-8");
                File dir = new File(StorageUtils.getStorageDir(this.getContext()) + "/Export");
                this.makeDirs(dir);
                File saveFile = new File(dir, fileName);
                // A missing file is created empty before it is read.
                if (!saveFile.exists()) {
                    saveFile.createNewFile();
                }

                // The stream stays open until the finally block, which closes it after the
                // workbook.
                inputStream = new FileInputStream(saveFile);
                jg.v_2 sourceWorkbook = jg.v_2.l(inputStream);
                modifiedWorkbook = jg.v_2.f(saveFile, sourceWorkbook);
                o_2 excelSheet = modifiedWorkbook.g(0);
                int size = data.size();
                int row = 0;
                while (row < size) {
                    List<String> rowItems = data.get(row);
                    int column = 0;
                    for (String item : rowItems) {
                        // Data row i goes to sheet row i + 1, leaving row 0 for the header.
                        excelSheet.e(new rg.f_2(column, row + 1, item, this.contentSheet));
                        // Width is the item length plus 8 for items of up to 5 characters, else
                        // plus 5. "abc" gives 11 and "abcdefgh" gives 13. A null item throws and
                        // ends in a Failure.
                        if (rowItems.get(column).length() <= 5) {
                            excelSheet.f(column, item.length() + 8);
                        } else {
                            excelSheet.f(column, item.length() + 5);
                        }
                        column++;
                    }

                    // After the increment, row is the sheet row just filled, so the height applies
                    // to that row.
                    row++;
                    excelSheet.d(row, 350);
                }

                modifiedWorkbook.h();
                return new ExcelResult.Success(saveFile.getAbsolutePath());
            } catch (Exception e) {
                e.printStackTrace();
                return new ExcelResult.Failure(e);
            } finally {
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
     * Outcome of fillExistingFile. Success holds the absolute path; Failure holds the exception,
     * or null for empty input.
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
                // Hashes path directly, so path must not be null.
                return this.path.hashCode();
            }

            @Override
            public boolean equals(Object other) {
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
                // A null error hashes to 0, consistent with equals using Objects.equals.
                Throwable error = this.error;
                return error != null ? error.hashCode() : 0;
            }

            @Override
            public boolean equals(Object other) {
                if (this != other) {
                    if (other instanceof ExcelExporter.ExcelResult.Failure) {
                        ExcelExporter.ExcelResult.Failure result = (ExcelExporter.ExcelResult.Failure) other;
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
