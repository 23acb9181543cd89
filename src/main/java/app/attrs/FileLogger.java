package app.attrs;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * The disk writer behind orhanobut's DiskLogStrategy: each message's text is appended, on this
 * handler's looper, to the newest logs_N.csv in folder; a file that has reached maxFileSize bytes
 * is left and the next one is started.
 */
public class FileLogger extends Handler {
    private final String folder;
    private final int maxFileSize;

    public FileLogger(Looper looper, String folder, int maxFileSize) {
        super(looper);
        this.folder = folder;
        this.maxFileSize = maxFileSize;
    }

    @Override
    public void handleMessage(Message msg) {
        String content = (String) msg.obj;
        try (FileWriter writer = new FileWriter(getLogFile(), true)) {
            writer.append(content);
        } catch (IOException e) {
            // the log line is lost; there is nowhere else to report it
        }
    }

    private File getLogFile() {
        File dir = new File(folder);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        int index = 0;
        File file = new File(dir, "logs_" + index + ".csv");
        while (file.exists() && file.length() >= maxFileSize) {
            index++;
            file = new File(dir, "logs_" + index + ".csv");
        }
        return file;
    }
}
