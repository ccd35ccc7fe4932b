package core.obj;

import java.util.List;

/**
 * The distinct extensions of a file list, in first-seen order; one tab each.
 */
public class MyExtention {
    private final List<String> exts;

    public MyExtention(List<String> exts) {
        this.exts = exts;
    }

    public List<String> getExts() {
        return exts;
    }
}
