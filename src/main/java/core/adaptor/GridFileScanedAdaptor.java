/*
 * Shows the files a scan found with a checkbox on each, and a bottom-sheet menu of file actions.
 * Document and Audios scans show text rows with a type icon; other types show square Glide
 * thumbnails. A checkbox change writes the item's select flag and reports it to the owning
 * ShowFileScanedActivity, which keeps the selection list. A successful delete from the menu
 * removes the file from this adapter's list, from ScanFileActivity's static Show_List_Files and
 * from that selection. The FileScannedFragment holding this adapter is then asked to refresh.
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
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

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
import com.telvelix.telvelix_photo_recorvery.databinding.ItemGridFileRecoveryBinding;
import com.telvelix.telvelix_photo_recorvery.databinding.ItemListFileRecoveryBinding;

import core.activity.ScanFileActivity;
import core.activity.ShowFileScanedActivity;
import core.fragment.FileScannedFragment;
import core.obj.MyFile;
import core.obj.ScanType;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Random;

import org.apache.commons.io.FileUtils;

/**
 * The adapter's data is the myFiles list passed in, so removing an element from that field removes
 * its entry.
 */
public class GridFileScanedAdaptor extends ArrayAdapter<MyFile> {
    Random rnd;
    /**
     * Thumbnail side in dp, turned into pixels in getView.
     */
    private double imageDimension;
    private ArrayList<MyFile> myFiles;
    private final ScanType scanType;

    /**
     * The owning activity: it receives selection changes and supplies the fragment manager and
     * selection list that delete updates.
     */
    ShowFileScanedActivity showFileScanedActivity;

    /**
     * resourceId only reaches ArrayAdapter; getView inflates its own layouts.
     */
    public GridFileScanedAdaptor(ShowFileScanedActivity context, int resourceId, ArrayList<MyFile> myFiles, double imageDimension, ScanType scanType) {
        super(context, resourceId, myFiles);
        this.imageDimension = imageDimension;
        this.showFileScanedActivity = context;
        this.myFiles = myFiles;
        this.scanType = scanType;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // Document and Audios scans use the text-row layout; all other scan types take the
        // thumbnail branch.
        if (scanType == ScanType.Document || scanType == ScanType.Audios) {

            // A new binding is made on each call and convertView is never reused, so each listener
            // captures this call's position.
            ItemListFileRecoveryBinding bind = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_list_file_recovery, null, false);


            bind.tvFileName.setText(getItem(position).getName());
            // Reads as the size, then "  -  Edited: ", then the item's modified-date text.
            bind.tvSizeFileName.setText(FileUtils.byteCountToDisplaySize(getItem(position).getSize()) + "  -  Edited: " + getItem(position).getName_date_modify());


            // The checked state is set before the listener below is attached, so binding a row
            // never fires onCheckedChanged or reports a selection to the activity.
            bind.cbChosoe.setChecked(getItem(position).isSelect());
            // The icon comes from the project's FileUtils keyed by extension.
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


            // Keeps the item's flag and the activity's selection in step: ticking a box sets
            // select to true and passes the item with true to updateMyFileSelect.
            bind.cbChosoe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    getItem(position).setSelect(b);
                    showFileScanedActivity.updateMyFileSelect(getItem(position), b);
                }
            });


            // In text rows, the more icon opens the options sheet.
            bind.icActionMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialogOption(getItem(position), getContext());
                }
            });


            return bind.getRoot();
        } else {
            ItemGridFileRecoveryBinding bind = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.item_grid_file_recovery, null, false);

            rnd = new Random();
            // Random opaque placeholder color, new on each bind.
            int color = Color.argb(255, rnd.nextInt(256), rnd.nextInt(256), rnd.nextInt(256));
            ColorDrawable colorDrawable = new ColorDrawable(color);


            // The error icon here is the same for every scan type.
            RequestOptions requestOptions = new RequestOptions().centerCrop().placeholder(colorDrawable).error(R.drawable.thum_unknow).diskCacheStrategy(DiskCacheStrategy.ALL).priority(Priority.LOW);

            float scale = getContext().getResources().getDisplayMetrics().density;
            // Converts dp to px, rounding to nearest: 101 dp at density 1.5 gives 151.5, plus 0.5
            // is 152.0, which the cast turns into 152.
            int pixels = (int) (imageDimension * scale + 0.5f);
            bind.imvItemGridview.setLayoutParams(new RelativeLayout.LayoutParams(pixels, pixels));
            // Loads from the file path as RGB_565, two bytes per pixel with no alpha.
            RequestBuilder<Drawable> requestBuilder = Glide.with(getContext()).load(new File(getItem(position).getFull_path())).format(DecodeFormat.PREFER_RGB_565);
            requestBuilder.apply(requestOptions).into(bind.imvItemGridview);
            // Commons IO rounds down to whole units: 1,572,864 bytes show as 1 MB.
            bind.tvSizeFile.setText(FileUtils.byteCountToDisplaySize(getItem(position).getSize()));
            // Set before the checkbox listener is attached, so rebinding a cell does not report a
            // selection change.
            bind.cbChosoe.setChecked(getItem(position).isSelect());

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

            bind.cbChosoe.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    getItem(position).setSelect(b);
                    showFileScanedActivity.updateMyFileSelect(getItem(position), b);
                }
            });


            // In the grid, the size label opens the options sheet.
            bind.tvSizeFile.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showDialogOption(getItem(position), getContext());
                }
            });

            return bind.getRoot();
        }
    }


    /**
     * Shows a bottom sheet of actions for one file. Its delete action edits this adapter's list,
     * the static scan list and the activity's selection, so myFile should be an item of this
     * adapter.
     */
    public void showDialogOption(final MyFile myFile, final Context context) {
        final BottomSheetDialog dialog = new BottomSheetDialog(context);

        DialogBottomFileOptionBinding binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.dialog_bottom_file_option, null, false);

        dialog.setContentView(binding.getRoot());
        dialog.show();
        binding.tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The confirmation dialog is built from the adapter's context, not from the
                // context parameter.
                new AlertDialog.Builder(getContext())
                        .setTitle("Are you sure?")
                        .setMessage("Delete files forever?\n(This action cannot be undone)")
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .setPositiveButton(android.R.string.yes, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogInterface, int whichButton) {

                                // As the clear-up does, the file leaves the tab, the scan's list
                                // and the selection only when it is gone from storage.
                                if (myFile.deleteFile()) {
                                    // Each remove drops only the first element equal to myFile in
                                    // its list.
                                    myFiles.remove(myFile);
                                    ScanFileActivity.Show_List_Files.remove(myFile);
                                    showFileScanedActivity.getMyFilesSelects().remove(myFile);
                                }
                                // The refresh goes through the fragment whose adapter is this
                                // exact instance, compared by identity, so no other fragment's
                                // updateChange is called; it runs even when deletion failed.
                                for (Fragment fragment : showFileScanedActivity.getSupportFragmentManager().getFragments()) {
                                    if (fragment instanceof FileScannedFragment && ((FileScannedFragment) fragment).getGridFileScanedAdaptor() == GridFileScanedAdaptor.this) {
                                        ((FileScannedFragment) fragment).updateChange();
                                    }
                                }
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


        binding.tvDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Details, open and share are handed to MyFile, and the sheet stays open after
                // each.
                myFile.showDialogFullDetails(context);
            }
        });

        binding.tvOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myFile.openFile(context);
            }
        });

        binding.tvShowPath.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Shows the full path in a short toast.
                Toast.makeText(context, "File in: " + myFile.getFull_path(), Toast.LENGTH_SHORT).show();
            }
        });
        binding.tvShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                myFile.shareFile(context);
            }
        });


    }

}
