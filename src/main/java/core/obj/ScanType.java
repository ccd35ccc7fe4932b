package core.obj;

/**
 * What a scan looks for. The names are also the restore sub-folders under FileUtils.DIR_HOME.
 */
public enum ScanType {
    Photos, Videos, Audios, Document
}
