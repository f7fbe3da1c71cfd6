package j$.nio.file;

/** Stand-in for the desugaring library's StandardCopyOption: how Files.move treats a target. */
public enum StandardCopyOption {
    REPLACE_EXISTING(java.nio.file.StandardCopyOption.REPLACE_EXISTING);

    final java.nio.file.StandardCopyOption base;

    StandardCopyOption(java.nio.file.StandardCopyOption base) {
        this.base = base;
    }
}
