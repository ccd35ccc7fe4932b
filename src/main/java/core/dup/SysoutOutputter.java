package core.dup;

/**
 * Both methods discard their message, so nothing is written anywhere.
 */
public class SysoutOutputter implements Outputter{
    public void output(String s){}
    public void outputError(String s){}
}
