/*
 * Renders a list of MyFile entries either as square thumbnail cells or as text rows with a type
 * icon, and gives each entry a bottom-sheet menu to delete, show details of, open, show the path
 * of or share the file. getView picks the layout from the scan type given at construction:
 * Document and Audios get text rows, and every other type gets a Glide thumbnail with a size
 * label. Both kinds of entry send their menu tap to showDialogOption. Its delete action edits the
 * same list the adapter was built on and then redraws.
 */
package core.adaptor;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.drew.imaging.ImageMetadataReader;
import com.drew.imaging.ImageProcessingException;
import com.drew.metadata.Directory;
import com.drew.metadata.Metadata;
import com.drew.metadata.Tag;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.telvelix.telvelix_photo_recorvery.R;
import com.telvelix.telvelix_photo_recorvery.databinding.DialogBottomFileOptionBinding;
import com.telvelix.telvelix_photo_recorvery.databinding.ItemGridFileRestoredBinding;
import com.telvelix.telvelix_photo_recorvery.databinding.ItemListFileRecoveryBinding;

import core.activity.HomeActivity;
import core.activity.ShowRecoveredActivity;
import core.obj.MyFile;
import core.obj.ScanType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.apache.commons.io.FileUtils;

/**
 * The adapter's data is the myFiles list passed in, so removing an element from that field removes
 * its entry once the adapter is notified.
 */
public class GridFileRecoveredAdaptor extends ArrayAdapter<MyFile> {
    Random rnd;
    /**
     * Thumbnail side in dp; getView converts it to pixels using the screen density.
     */
    private double imageDimension;
    /**
     * This is the same list object handed to ArrayAdapter, not a copy, so edits here change what
     * the adapter shows.
     */
    private ArrayList<MyFile> myFiles;
    /**
     * Set once and never changed; it decides between the thumbnail layout and the text-row layout
     * on every bind.
     */
    private final ScanType scanType;

    ShowRecoveredActivity showRecoveredActivity;

    /**
     * resourceId only reaches ArrayAdapter; getView inflates its own two layouts and never uses
     * it.
     */
    public GridFileRecoveredAdaptor(ShowRecoveredActivity context, int resourceId, ArrayList<MyFile> myFiles, double imageDimension, ScanType scanType) {
        super(context, resourceId, myFiles);
        this.imageDimension = imageDimension;
        this.showRecoveredActivity = context;
        this.myFiles = myFiles;
        this.scanType = scanType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Document and Audios scans fall through to the text-row branch; every other scan type
        // gets a thumbnail cell.
        if (scanType != ScanType.Document && scanType != ScanType.Audios) {
            // A fresh binding is inflated on every call and convertView is not reused, so each
            // listener set below captures this call's position.
            ItemGridFileRestoredBinding bind = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_grid_file_restored, null, false);

            rnd = new Random();
            // Fully opaque random color, picked anew each time a cell is bound and shown while the
            // thumbnail loads.
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            ColorDrawable colorDrawable = new ColorDrawable(color);


            RequestOptions requestOptions = null;
            // The error icon is chosen from HomeActivity's static scan type, not from this
            // adapter's scanType field.
            if (HomeActivity.scanType == ScanType.Audios) {
                requestOptions = new RequestOptions().centerCrop()
                        .placeholder(colorDrawable).error(R.mipmap.ic_music_file).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.LOW);
            } else {
                requestOptions = new RequestOptions().centerCrop().placeholder(colorDrawable).error(R.drawable.thum_unknow).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.LOW);
            }


            float scale = getContext().getResources().getDisplayMetrics().density;
            // Converts dp to px, rounding to the nearest pixel: 101 dp at density 1.5 gives 151.5,
            // plus 0.5 is 152.0, which the cast turns into 152.
            int pixels = (int) (imageDimension * scale + 0.5f);
            // The cell is square, pixels wide and pixels high.
            bind.imvItemGridview.setLayoutParams(new RelativeLayout.LayoutParams(pixels, pixels));
            // Loads straight from the file path; RGB_565 uses two bytes per pixel instead of four
            // and drops alpha.
            RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(new File(getItem(position).getFull_path())).format(DecodeFormat.PREFER_RGB_565);
            requestBuilder.apply(requestOptions).into(bind.imvItemGridview);
            // Commons IO rounds down to whole units, so 1,572,864 bytes show as 1 MB.
            bind.tvSizeFile.setText(FileUtils.byteCountToDisplaySize(getItem(position).getSize()));

            bind.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Metadata metadata = ImageMetadataReader.readMetadata(new File(getItem(position).getFull_path()));
                        for (Directory directory : metadata.getDirectories()) {
                            for (Tag tag : directory.getTags()) {

                            }
                        }
                    } catch (ImageProcessingException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            });


            // In the grid, the size label opens the options sheet, not the cell.
            bind.tvSizeFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialogOption(getItem(position), getContext());
                }
            });


            return bind.getRoot();

        } else {
            ItemListFileRecoveryBinding bind = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_list_file_recovery, null, false);


            // Reads as the size, then "  -  Edited: ", then the item's modified-date text.
            bind.tvSizeFileName.setText(FileUtils.byteCountToDisplaySize(getItem(position).getSize()) + "  -  Edited: " + getItem(position).getName_date_modify());
            bind.tvFileName.setText(getItem(position).getName());

            // The icon comes from the project's own FileUtils keyed by extension, not from the
            // Commons IO class used for sizes.
            bind.imvItemGridview.setImageResource(core.utils.FileUtils.getIconDocument(getItem(position).getExt()));
            bind.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    try {
                        Metadata metadata = ImageMetadataReader.readMetadata(new File(getItem(position).getFull_path()));
                        for (Directory directory : metadata.getDirectories()) {
                            for (Tag tag : directory.getTags()) {
                            }
                        }
                    } catch (ImageProcessingException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }

                }
            });

            // Recovered files are not selectable here, so the row's checkbox is hidden.
            bind.cbChosoe.setVisibility(View.GONE);

            // In text rows, the more icon opens the options sheet.
            bind.icActionMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialogOption(getItem(position), getContext());
                }
            });

            return bind.getRoot();
        }

    }

    /**
     * Builds and shows a bottom sheet for one file, and every action works on the myFile captured
     * here. The delete action also removes that object from this adapter's list, so myFile should
     * be one of this adapter's items.
     */
    public void showDialogOption(final MyFile myFile, final Context context) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);

        DialogBottomFileOptionBinding bindDialog = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_bottom_file_option, null, false);

        dialog.setContentView(bindDialog.getRoot());
        // The sheet is shown before its listeners are wired, but taps can only be handled after
        // this method returns, so none is missed.
        dialog.show();
        bindDialog.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation dialog is built from the adapter's own context, not from the
                // context parameter.
                new AlertDialog.Builder(getContext())
                        .setTitle("Are you sure?")
                        .setMessage("Delete files forever?\n(This action cannot be undone)")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int whichButton) {

                                // The file leaves the tab only when it is gone from storage.
                                if (myFile.deleteFile()) {
                                    myFiles.remove(myFile);
                                }
                                // Runs even when deletion failed, so the list is redrawn either
                                // way; on success the entry is gone because myFiles backs the
                                // adapter.
                                notifyDataSetChanged();
                                // The user may already have closed the sheet, so it is dismissed
                                // only if still showing.
                                if (dialog.isShowing()) {
                                    dialog.dismiss();
                                }

                            }
                        })

                        .setNegativeButton(android.R.string.no, null).show();
            }
        });


        bindDialog.tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Details, open and share are all handed to MyFile with the sheet's context, and
                // none of them closes the sheet.
                myFile.showDialogFullDetails(context);
            }
        });

        bindDialog.tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myFile.openFile(context);
            }
        });

        bindDialog.tvShowPath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the full path in a short toast.
                Toast.makeText(context, "File in: " + myFile.getFull_path(), Toast.LENGTH_SHORT).show();
            }
        });
        bindDialog.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myFile.shareFile(context);
            }
        });


    }

}
