/*
 * Wraps one file path with its name, extensions, size and modification time, read once at
 * construction, plus a mutable selection mark. The name extension and the content type start equal
 * and can be changed apart through their setters. The same object then drives the user actions: a
 * details dialog, deletion, and opening or sharing through a FileProvider content Uri with a MIME
 * type looked up from the content type.
 */
package core.obj;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;

import com.telvelix.telvelix_photo_recorvery.BuildConfig;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

/**
 * One file on storage. Equality is identity: the same objects are shared between the scan list,
 * the tab lists and the selection. Size and date are read once here, so they stay known after
 * the file is moved or deleted.
 */
public class MyFile {
    private final String full_path;
    private final File file;
    private final String name;
    private String ext;      // from the name, lower-case
    private String ext_true; // the type found in the content
    private final long size;
    private final long date_modify;
    private boolean select;

    public MyFile(String full_path) {
        this.full_path = full_path;
        this.file = new File(full_path);
        this.name = file.getName();
        // getExtension gives the text after the last dot, lower-cased here; for example
        // "IMG_1.JPG" gives "jpg".
        this.ext = FilenameUtils.getExtension(name).toLowerCase(Locale.ROOT);
        this.ext_true = ext;
        // For a missing path File returns 0 for both length and lastModified, so size and date are
        // 0; neither is refreshed later.
        this.size = file.length();
        this.date_modify = file.lastModified();
    }

    public String getFull_path() {
        return full_path;
    }

    public String getName() {
        return name;
    }

    public String getExt() {
        return ext;
    }

    /**
     * Not lower-cased here, unlike the constructor; FileUtils lowers extensions again when it
     * compares or collects them.
     */
    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getExt_true() {
        return ext_true;
    }

    public void setExt_true(String ext_true) {
        this.ext_true = ext_true;
    }

    public long getSize() {
        return size;
    }

    public long getDate_modify() {
        return date_modify;
    }

    public String getName_date_modify() {
        // A new formatter is built on each call, so calls on different threads share no formatter
        // state; the default locale and time zone apply.
        return new SimpleDateFormat("dd/MM/yyyy HH:mm", Locale.getDefault()).format(new Date(date_modify));
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public File getFile() {
        return file;
    }

    /**
     * True when the file no longer exists afterwards.
     */
    public boolean deleteFile() {
        file.delete();
        // The boolean from delete is ignored; checking exists afterwards also counts a file that
        // was already gone as deleted.
        return !file.exists();
    }

    public void showDialogFullDetails(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("Details")
                .setMessage("Name: " + name
                        + "\nPath: " + full_path
                        + "\nSize: " + FileUtils.byteCountToDisplaySize(size)
                        + "\nType: " + ext_true
                        + "\nModified: " + getName_date_modify())
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public void openFile(Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(getUri(context), getMime());
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (ActivityNotFoundException | IllegalArgumentException e) {
            Toast.makeText(context, "No app can open this file", Toast.LENGTH_SHORT).show();
        }
    }

    public void shareFile(Context context) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(getMime());
        intent.putExtra(Intent.EXTRA_STREAM, getUri(context));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // Nothing is caught here, so a failure from getUriForFile or startActivity reaches the
        // caller.
        context.startActivity(Intent.createChooser(intent, "Share file"));
    }

    private Uri getUri(Context context) {
        return FileProvider.getUriForFile(context, BuildConfig.APPLICATION_ID + ".provider", file);
    }

    private String getMime() {
        // Looks up by ext_true, not the name extension; for example "png" gives "image/png", while
        // an unknown type falls back to the wildcard.
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext_true.toLowerCase(Locale.ROOT));
        return mime == null ? "*/*" : mime;
    }

    @Override
    public String toString() {
        return "MyFile{" + full_path + ", ext=" + ext + ", ext_true=" + ext_true + ", size=" + size + "}";
    }
}
