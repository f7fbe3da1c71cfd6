package unnamed;

/** The scope of the blocks of a lifecycle owner: they run on the main thread. */
public final class aff implements jxc {
    @Override
    public jsj b() {
        return jsj.a;
    }
}
