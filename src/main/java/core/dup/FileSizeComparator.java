/*
 * Orders files by byte length, largest first, because o2 is compared against o1.
 */
package core.dup;

import java.io.File;
import java.util.Comparator;

class FileSizeComparator implements Comparator<File> {
    @Override
    public int compare(File o1, File o2)
    {
        return Long.compare(o2.length(), o1.length());
    }
}
