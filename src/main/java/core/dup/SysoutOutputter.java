package core.dup;

/**
 * Writes messages to standard output and errors to standard error.
 */
public class SysoutOutputter implements Outputter{
    public void output(String s){System.out.println(s);}
    public void outputError(String s){System.err.println(s);}
}
