/*
 * A plain mutable record: the seven counters start at zero and a at null until callers set them.
 */
package unnamed;

/**
 * How often the user used each of seven features (b to h) for one bug tracker ({@code a}, or
 * null when unknown) during a session.
 */
public final class UsageCounts {
    public String a;
    public int b;
    public int c;
    public int d;
    public int e;
    public int f;
    public int g;
    public int h;
}
