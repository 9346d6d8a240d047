package pnf.this_.object.does.not;

/**
 * Stand-in for an obfuscator's runtime marker: its calls carry no behaviour, so a() answers
 * false and b() ignores its argument.
 */
public class Exist {

    public static boolean a() {
        return false;
    }

    public static void b(int i) {
    }
}
