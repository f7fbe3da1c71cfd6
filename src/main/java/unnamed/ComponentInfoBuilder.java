/*
 * Collects a component's name, id and up to nine optional fields, then builds a ComponentInfo.
 * Building fails when either the name or the id is missing.
 */
package unnamed;

import java.util.Optional;

public final class ComponentInfoBuilder {
    public String name;
    public String componentId;
    private Optional description;
    private Optional summary;
    private Optional iconUrl;
    private Optional helpUrl;
    private Optional extraData;
    private Optional screenshot;
    private Optional tags;
    public Optional category;
    private Optional extra;

    public ComponentInfoBuilder() {
        throw null;
    }

    /**
     * The byte array is ignored. Every optional starts empty, while name and componentId stay null
     * until assigned.
     */
    public ComponentInfoBuilder(byte[] bytes) {
        this.description = Optional.empty();
        this.summary = Optional.empty();
        this.iconUrl = Optional.empty();
        this.helpUrl = Optional.empty();
        this.extraData = Optional.empty();
        this.screenshot = Optional.empty();
        this.tags = Optional.empty();
        this.category = Optional.empty();
        this.extra = Optional.empty();
    }

    /**
     * Both the name and the id must be non-null. For example, with both unset the exception
     * message is "Missing required properties: name id", and with only the id unset it ends in "
     * id".
     */
    public final BuganizerComponent build() {
        if (name != null && componentId != null) {
            return new ComponentInfo(name, componentId, description, summary, iconUrl, helpUrl, extraData, screenshot, tags, category, extra);
        }
        StringBuilder sb = new StringBuilder();
        if (name == null) {
            sb.append(" name");
        }
        if (componentId == null) {
            sb.append(" id");
        }
        throw new IllegalStateException("Missing required properties:".concat(sb.toString()));
    }
}
