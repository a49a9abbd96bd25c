/*
 * A lazily created singleton that appends encrypted text records to event files in the EventStore
 * directory. init must run first: it builds the FilePolicy, and write returns immediately while
 * policy is null. write decides whether to keep the current file or open the next name, cleaning
 * expired files before it switches. A fresh empty file gets the encryptor header, and then each
 * record is encrypted and flushed on its own. stream, fileName and fileKey carry state from one
 * write call to the next.
 */
package com.tencent.qapmsdk;

import android.os.Message;
import android.text.TextUtils;

import com.tencent.qapmsdk.common.logger.Logger;

import java.io.BufferedOutputStream;
import java.io.File;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EncryptedFileRecorder {

    public String dirPath;
    public String fileName;
    public String fileKey;
    public BufferedOutputStream stream = null;
    public FilePolicy policy;

    /**
     * Double-checked locking; the volatile instance field makes the constructed object visible to
     * other threads.
     */
    public static EncryptedFileRecorder getInstance() {

        if (instance == null) {
            synchronized (EncryptedFileRecorder.class) {
                if (instance == null) {
                    instance = new EncryptedFileRecorder();
                }
            }
        }
        return instance;
    }

    public volatile static EncryptedFileRecorder instance = null;


    public void init(boolean outputBySelf) {
        ensureDir(EventStore.getDirPath());
        dirPath = EventStore.getDirPath();
        policy = new FilePolicy.Builder()
                .setRolloverStrategy(new RolloverStrategy() {
                    @Override
                    public boolean shouldRollover(File file) {
                        // Rollover never triggers under this policy, so write skips the .bak
                        // rename path.
                        return false;
                    }
                })
                .setCleanFilter(new FileFilter() {
                    @Override
                    public boolean accept(File file) {
                        // Backup files are never deleted by cleaning.
                        if (file.getName().endsWith(".bak")) {
                            return false;
                        }
                        return isExpired(file.getName());
                    }

                    public final boolean isExpired(String file) {
                        String fileKey = extractKey(file);
                        // A file is expired when its name key is earlier than now minus the
                        // retention period in hours; for example, 7 retention days gives an offset
                        // of -168 hours.
                        return TimeKey.isEarlier(fileKey, TimeKey.fromHourOffset(-UploadPolicy.getRetentionDays() * 24));
                    }
                })
                .setEncryptor(outputBySelf ? new StreamEncryptor(true) : new DefaultEncryptor())
                .setNamingStrategy(new EventLogFile())
                .build();
    }

    public void write(String content) {
        if (policy == null) {
            return;
        }
        try {
            // A new file is considered when none is open yet or the naming strategy asks for one.
            if ((TextUtils.isEmpty(fileName) || policy.getNamingStrategy().needNewFile())) {
                String newName = policy.getNamingStrategy().nextFileName();
                if (TextUtils.isEmpty(newName)) {
                    Logger.INSTANCE.e("EncryptedFileRecorder", "File name should not be empty.");
                    return;
                }
                // A non-empty fileKey means a file was opened before, so the current file may
                // still be reusable.
                if (!TextUtils.isEmpty(fileKey)) {
                    String todayKey = TimeKey.fromOffset(-UploadPolicy.getFileInterval());
                    // Writing continues in the current file while its key is later than the cutoff
                    // and the file still exists. Otherwise it closes the stream, cleans old files
                    // and opens newName.
                    if (TimeKey.isEarlier(todayKey, fileKey) && new File(dirPath, fileName).exists()) {
                        //Do nothing, continue writing.
                    } else {
                        if (stream != null) {
                            stream.close();
                            stream = null;
                        }
                        cleanOldFiles();
                        File file = new File(dirPath, newName);
                        if ((stream = CacheFileUtils.openOutputStream(file.getAbsolutePath(), true)) != null) {
                            // The header is written only into an empty file, so reopening an
                            // existing file in append mode does not repeat it.
                            if (file.length() == 0) {
                                stream.write(policy.getEncryptor().getHeader());
                            }
                            // fileName and fileKey change only when the open succeeds; if it
                            // fails, stream stays null and later content is skipped.
                            fileName = newName;
                            fileKey = extractKey(newName);
                        }

                    }
                } else {
                    if (stream != null) {
                        stream.close();
                        stream = null;
                    }
                    cleanOldFiles();

                    File file;
                    if ((stream = CacheFileUtils.openOutputStream((file = new File(dirPath, newName)).getAbsolutePath(), true)) != null) {
                        if (file.length() == 0) {
                            stream.write(policy.getEncryptor().getHeader());
                        }
                        fileName = newName;
                        fileKey = extractKey(newName);
                    }
                }
            }
        } catch (Throwable e) {
            // Any failure while choosing or opening a file drops this record after logging it.
            Logger.INSTANCE.exception("EncryptedFileRecorder", e);
            return;
        }

        if (stream != null) {
            try {

                File file = new File(dirPath, fileName);
                if (policy.getRolloverStrategy().shouldRollover(file)) {

                    stream.close();

                    // Only one backup is kept; an older .bak is deleted before the rename.
                    File oldFile = new File(dirPath, fileName + ".bak");
                    if (oldFile.exists()) {
                        oldFile.delete();
                    }

                    file.renameTo(oldFile);
                    if ((stream = CacheFileUtils.openOutputStream(new File(dirPath, fileName).getAbsolutePath(), true)) == null) {
                        return;
                    }
                }

                // Each record is encrypted separately and flushed at once, so data reaches the
                // file on every call.
                byte[] contentBytes = policy.getEncryptor().encrypt(content.getBytes());
                stream.write(contentBytes);
                stream.flush();
            } catch (Throwable e) {
                Logger.INSTANCE.exception("EncryptedFileRecorder", e);
            }
        }

    }

    /**
     * Returns the digits:digits group after "event-", so "event-12:34.log" gives "12:34". Names
     * without "-", names that do not match and errors all give "".
     */
    public String extractKey(String source) {
        try {
            if (source.contains("-")) {
                Pattern p = Pattern.compile("event-(\\d+:\\d+).*?");
                Matcher matcher = p.matcher(source);
                if (matcher.find() && matcher.groupCount() > 0) {
                    return matcher.group(1);
                }
            }
        } catch (Exception e) {
            Logger.INSTANCE.exception("EncryptedFileRecorder", e);
        }
        return "";
    }

    /**
     * Posts the string to EventHandler as message code 1006 and always reports true.
     */
    public boolean sendMessage(String env) {

        Message envMsg = new Message();
        envMsg.what = 1006;
        envMsg.obj = env;
        EventHandler.getInstance().sendMessage(envMsg);
        return true;
    }

    /**
     * Deletes every entry in dirPath that the clean filter accepts; a null listing, as for a
     * missing folder, is skipped.
     */
    public final void cleanOldFiles() {
        File folder = new File(dirPath);
        File[] files = folder.listFiles();
        if (files != null && files.length > 0) {
            for (File file : files) {
                if (policy.getCleanFilter().accept(file)) {
                    file.delete();
                }
            }
        }
    }

    /**
     * The mkdirs result is ignored, so a directory that already exists is fine.
     */
    public final void ensureDir(String path) {
        File dir = new File(path);
        dir.mkdirs();
    }


}
