/*
 * Scans a folder tree into MyFile objects and classifies, groups and sums them by extension.
 * get_all_file_in_path walks the tree depth-first; the extension helpers then read either the
 * content type (ext_true) or the name extension (ext) through one shared flag, so each paired
 * public method differs only in which field it reads. Fixed lower-case lists decide the image,
 * video, audio and document kinds, and getIconDocument picks a drawable for document and audio
 * entries.
 */
package core.utils;

import android.os.Environment;

import com.telvelix.telvelix_photo_recorvery.R;

import core.obj.MyExtention;
import core.obj.MyFile;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class FileUtils {
    /**
     * Restored files are moved here, into one sub-folder per ScanType.
     */
    public static String DIR_HOME = Environment.getExternalStorageDirectory().getAbsolutePath() + "/FileRecovery";

    // Lower-case extensions, as metadata-extractor reports them in "Expected File Name Extension".
    private static final List<String> IMAGES = Arrays.asList("jpg", "jpeg", "jpe", "png", "gif", "bmp", "webp",
            "heic", "heif", "avif", "tif", "tiff", "ico", "psd", "pcx", "dng", "arw", "crw", "cr2", "cr3", "nef", "orf", "raf", "rw2");
    /**
     * Kind lists are matched exactly after lower-casing, so an extension missing from a list
     * belongs to none of the kinds.
     */
    private static final List<String> VIDEOS = Arrays.asList("mp4", "m4v", "mov", "qt", "avi", "3gp", "3g2", "mkv",
            "webm", "wmv", "asf", "flv", "mpg", "mpeg", "vob", "ts");
    private static final List<String> AUDIOS = Arrays.asList("mp3", "wav", "wave", "m4a", "m4b", "m4p", "m4r", "aac",
            "ogg", "oga", "opus", "flac", "amr", "wma", "mid", "midi", "ra");
    private static final List<String> DOCUMENTS = Arrays.asList("pdf", "doc", "docx", "xls", "xlsx", "ppt", "pptx",
            "txt", "rtf", "odt", "ods", "odp", "csv");

    /**
     * Every regular file below path, recursively; unreadable or missing folders give nothing.
     */
    public static ArrayList<MyFile> get_all_file_in_path(String path) {
        // Listing order at each level is whatever listFiles returns; it is not sorted.
        ArrayList<MyFile> myFiles = new ArrayList<>();
        addFiles(new File(path), myFiles);
        return myFiles;
    }

    private static void addFiles(File dir, ArrayList<MyFile> myFiles) {
        File[] files = dir.listFiles();
        // null also comes back when dir is a plain file, so passing a file path yields an empty
        // list.
        if (files == null) return;
        for (File file : files) {
            // Recurses before continuing, so a folder's files are added right where the folder
            // appears; entries that are neither folder nor regular file are skipped.
            if (file.isDirectory()) addFiles(file, myFiles);
            else if (file.isFile()) myFiles.add(new MyFile(file.getAbsolutePath()));
        }
    }

    private static boolean isIn(List<String> exts, String ext) {
        // Lower-cases the argument so "JPG" matches "jpg" in the list.
        return exts.contains(ext.toLowerCase(Locale.ROOT));
    }

    public static boolean isImage(String ext) {
        return isIn(IMAGES, ext);
    }

    public static boolean isVideo(String ext) {
        return isIn(VIDEOS, ext);
    }

    public static boolean isAudio(String ext) {
        return isIn(AUDIOS, ext);
    }

    public static boolean isDocument(String ext) {
        return isIn(DOCUMENTS, ext);
    }

    /**
     * Distinct content types (ext_true), lower-case, in first-seen order.
     */
    public static MyExtention getMyExtention(List<MyFile> myFiles) {
        return getExtentions(myFiles, true);
    }

    /**
     * Distinct name extensions (ext), lower-case, in first-seen order.
     */
    public static MyExtention getMyExtentionOriginal(List<MyFile> myFiles) {
        return getExtentions(myFiles, false);
    }

    /**
     * A new list of the files whose ext_true is ext (ignoring case).
     */
    public static ArrayList<MyFile> showFilesByExt(String ext, List<MyFile> myFiles) {
        return filesByExt(ext, myFiles, true);
    }

    /**
     * A new list of the files whose name extension is ext (ignoring case).
     */
    public static ArrayList<MyFile> showFilesByExtOriginal(String ext, List<MyFile> myFiles) {
        return filesByExt(ext, myFiles, false);
    }

    private static String extOf(MyFile myFile, boolean isTrue) {
        return isTrue ? myFile.getExt_true() : myFile.getExt();
    }

    private static MyExtention getExtentions(List<MyFile> myFiles, boolean isTrue) {
        ArrayList<String> exts = new ArrayList<>();
        for (MyFile myFile : myFiles) {
            // Lower-casing before the contains check merges spellings: ext_true values "JPG",
            // "png", "jpg" give ["jpg", "png"].
            String ext = extOf(myFile, isTrue).toLowerCase(Locale.ROOT);
            if (!exts.contains(ext)) exts.add(ext);
        }
        return new MyExtention(exts);
    }

    private static ArrayList<MyFile> filesByExt(String ext, List<MyFile> myFiles, boolean isTrue) {
        ArrayList<MyFile> result = new ArrayList<>();
        for (MyFile myFile : myFiles) {
            // Ignores case so the lower-cased values collected above select their files; a null
            // ext matches nothing and gives an empty list.
            if (extOf(myFile, isTrue).equalsIgnoreCase(ext)) result.add(myFile);
        }
        return result;
    }

    /**
     * Total size, readable (rounded down to whole units by commons-io).
     */
    public static String getSumSize(List<MyFile> myFiles) {
        long sum = 0;
        for (MyFile myFile : myFiles) sum += myFile.getSize();
        // For example files of 1500 and 600 bytes sum to 2100, shown as "2 KB" since 2100/1024
        // rounds down to 2.
        return org.apache.commons.io.FileUtils.byteCountToDisplaySize(sum);
    }

    public static int getIconDocument(String ext) {
        // ext is lower-cased first, so "PDF" and "pdf" give the same icon.
        switch (ext.toLowerCase(Locale.ROOT)) {
            case "pdf":
                return R.drawable.doc_pdf;
            case "doc":
            case "docx":
            case "odt":
            case "rtf":
                return R.drawable.doc_word;
            case "xls":
            case "xlsx":
            case "ods":
            case "csv":
                return R.drawable.doc_excel;
            case "ppt":
            case "pptx":
            case "odp":
                return R.drawable.doc_powerpoint;
            case "txt":
                return R.drawable.doc_text;
            default:
                // Anything not listed above lands here: "mp3" gives the audio icon through
                // isAudio, "zip" the generic one.
                return isAudio(ext) ? R.drawable.doc_audio : R.drawable.doc_other;
        }
    }
}
