/*
 * Value type for an issue component: a required name and id plus nine Optional attributes, with
 * equality resting on name and id only. newBuilder starts a ComponentInfoBuilder with the two
 * required strings. toDisplayString writes the "name (id)" form, and matchesDisplayName parses
 * that form back through PATTERN before testing the parsed component against an operand.
 */
package unnamed;

import android.os.Parcelable;

import java.util.Comparator;
import java.util.Objects;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class BuganizerComponent implements Parcelable {

    // Matches display strings of the form "name (id)".
    private static final Pattern PATTERN;
    public final String name;
    public final String id;
    /**
     * Every Optional field is non-null once constructed, because the constructor rejects null;
     * absence is an empty Optional, which toString prints as Optional.empty.
     */
    public final Optional board;
    public final Optional deviceName;
    public final Optional osVersion;
    public final Optional dogfoodBuild;
    public final Optional trunkBuild;
    public final Optional buildIdPrefix;
    public final Optional isUserGroupApplicable;
    public final Optional packageName;
    public final Optional productName;

    static {
        Comparator.comparingInt(new DeviceMatcher(1));
        // The name part is greedy and is followed by one space and a parenthesised run of digits
        // at the very end: "Tools (42)" gives name "Tools" and id "42", and "A (1) (2)" gives name
        // "A (1)" and id "2".
        PATTERN = Pattern.compile("^(?<name>.+) \\((?<id>\\d+)\\)$");
    }

    public BuganizerComponent() {
        throw null;
    }

    /**
     * Both null checks run after the builder is created, so a null name or id throws
     * NullPointerException and no builder is returned.
     */
    public static ComponentInfoBuilder newBuilder(String name, String componentId) {
        ComponentInfoBuilder builder = new ComponentInfoBuilder(null);
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        builder.name = name;
        if (componentId == null) {
            throw new NullPointerException("Null id");
        }
        builder.componentId = componentId;
        return builder;
    }

    public static boolean matchesDisplayName(String displayName, String operand) {
        // A display string that doesn't fit PATTERN, such as "Tools" or "Tools (abc)", yields an
        // empty Optional and so false, whatever the operand.
        final Matcher matcher = PATTERN.matcher(displayName);
        final Optional<BuganizerComponent> component =
                matcher.matches()
                        ? Optional.of(
                                newBuilder(
                                                matcher.group("name"),
                                                matcher.group("id"))
                                        .build())
                        : Optional.empty();
        // Only the parsed name and id reach FilterPredicate; the comparison against operand is
        // left to that predicate.
        return component.filter(new FilterPredicate(operand, 5)).isPresent();
    }

    public final String toDisplayString() {
        // The output parses back through matchesDisplayName only when id is all digits: name
        // "Tools" with id "42" gives "Tools (42)".
        return String.format("%s (%s)", this.name, this.id);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BuganizerComponent)) {
            return false;
        }
        BuganizerComponent other = (BuganizerComponent) o;
        // Equality ignores the nine Optional attributes, so two components that differ only in
        // board are equal; hashCode uses the same two fields to stay consistent with it.
        return Objects.equals(id, other.id) && Objects.equals(name, other.name);
    }

    @Override
    public final int hashCode() {
        return Objects.hash(id, name);
    }

    @Override
    public final String toString() {
        return "BuganizerComponent{name=" + name
                + ", id=" + id
                + ", board=" + board.toString()
                + ", deviceName=" + deviceName.toString()
                + ", osVersion=" + osVersion.toString()
                + ", dogfoodBuild=" + dogfoodBuild.toString()
                + ", trunkBuild=" + trunkBuild.toString()
                + ", buildIdPrefix=" + buildIdPrefix.toString()
                + ", isUserGroupApplicable=" + isUserGroupApplicable.toString()
                + ", packageName=" + packageName.toString()
                + ", productName=" + productName.toString()
                + "}";
    }

    public BuganizerComponent(
            String name,
            String id,
            Optional board,
            Optional deviceName,
            Optional osVersion,
            Optional dogfoodBuild,
            Optional trunkBuild,
            Optional buildIdPrefix,
            Optional isUserGroupApplicable,
            Optional packageName,
            Optional productName) {
        // Arguments are checked in declaration order, so when several are null the exception names
        // the first of them.
        if (name == null) {
            throw new NullPointerException("Null name");
        }
        this.name = name;
        if (id == null) {
            throw new NullPointerException("Null id");
        }
        this.id = id;
        if (board == null) {
            throw new NullPointerException("Null board");
        }
        this.board = board;
        if (deviceName == null) {
            throw new NullPointerException("Null deviceName");
        }
        this.deviceName = deviceName;
        if (osVersion == null) {
            throw new NullPointerException("Null osVersion");
        }
        this.osVersion = osVersion;
        if (dogfoodBuild == null) {
            throw new NullPointerException("Null dogfoodBuild");
        }
        this.dogfoodBuild = dogfoodBuild;
        if (trunkBuild == null) {
            throw new NullPointerException("Null trunkBuild");
        }
        this.trunkBuild = trunkBuild;
        if (buildIdPrefix == null) {
            throw new NullPointerException("Null buildIdPrefix");
        }
        this.buildIdPrefix = buildIdPrefix;
        if (isUserGroupApplicable == null) {
            throw new NullPointerException("Null isUserGroupApplicable");
        }
        this.isUserGroupApplicable = isUserGroupApplicable;
        if (packageName == null) {
            throw new NullPointerException("Null packageName");
        }
        this.packageName = packageName;
        if (productName == null) {
            throw new NullPointerException("Null productName");
        }
        this.productName = productName;
    }
}
