package unnamed;

/** One input handed to an ItemProcessor's converter. */
public interface InputItem {
}
