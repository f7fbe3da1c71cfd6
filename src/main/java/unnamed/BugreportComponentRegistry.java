/*
 * Holds the known components and looks them up by id. Four synchronized lists hold per-instance
 * entries, and static fields hold fixed components built once at class load. Both lookups read the
 * lists while holding lock, and findComponent also adds components that are built on each call
 * from the current settings.
 */
package unnamed;

import android.os.SystemProperties;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Optional;
import java.util.function.Function;
import java.util.stream.Stream;

public final class BugreportComponentRegistry {

    static final BuganizerComponent betterBugQaComponent;
    static final BuganizerComponent pixelWirelessComponent;
    public static final BuganizerComponent androidDogfoodComponent;

    private final List components = Collections.synchronizedList(new ArrayList());
    private final List hiddenComponents = Collections.synchronizedList(new ArrayList());
    private final List customComponents = Collections.synchronizedList(new ArrayList());
    private final List extraComponents = Collections.synchronizedList(new ArrayList());
    private final Object lock = new Object();

    static {
        // Only this fixed component gets a category, and findComponent offers it only while the
        // debug system property checked there is true.
        ComponentInfoBuilder builder = BuganizerComponent.newBuilder("Android > Dogfood > BetterBug > QA [Testing Only]", "333773");
        builder.category = Optional.of("com.google.android.apps.internal.betterbug");
        betterBugQaComponent = builder.build();
        androidDogfoodComponent = BuganizerComponent.newBuilder("Android > Dogfood", "37123").build();
        pixelWirelessComponent = BuganizerComponent.newBuilder("Android > Dogfood > Pixel Mobile Wireless Bugs", "1434109").build();
        BuganizerComponent.newBuilder("ChromeOS > Aluminium > Dogfood/Teamfood", "1593120")
                .build();
    }


    public final BuganizerComponent getNotVisibleComponent() {
        PredicateGroup crossProfileRequired = ProfileFeatures.crossProfileRequired;
        // Built anew on every call, with the literal name "<not visible>" and the id taken from
        // the current settings, so a settings change shows up in the next lookup.
        return BuganizerComponent.newBuilder(
                        "<not visible>",
                        AutoDetectingSettingsAccess.INSTANCE.get().getCommunityLink())
                .build();
    }

    /** The detected-app-issues component, from its name and id flags. */
    public final BuganizerComponent getCurrentComponent() {
        AutoDetectingSettings settings = AutoDetectingSettingsAccess.INSTANCE.get();
        return BuganizerComponent.newBuilder(settings.getModemLogCollectorPackageName(), settings.getKnownIssueLink()).build();
    }

    public final Optional findRegisteredById(String id) {
        // Null and empty ids return empty at once, without taking the lock or scanning the list.
        if (TextUtils.isEmpty(id)) {
            return Optional.empty();
        }
        synchronized (lock) {
            // Only the main list is searched here; hidden, custom, extra and built-in components
            // are reachable only through findComponent.
            return components.stream()
                    .filter(new FilterPredicate(id, 6))
                    .findFirst();
        }
    }

    public final Optional findComponent(String id) {
        synchronized (lock) {
            Stream[] streamArray = new Stream[5];
            streamArray[0] = components.stream();
            streamArray[1] = hiddenComponents.stream();
            streamArray[2] = customComponents.stream();
            streamArray[3] = extraComponents.stream();
            List builtinComponents = new ArrayList();
            getNotVisibleComponent();
            builtinComponents.add(getNotVisibleComponent());
            if (SystemProperties.getBoolean("debug.betterbug.qa", false)) {
                builtinComponents.add(betterBugQaComponent);
            }
            builtinComponents.add(pixelWirelessComponent);
            streamArray[4] = builtinComponents.stream();
            // Streams are joined in array order and findFirst stops at the first match, so an id
            // present in components wins over the same id in any later group, with the built-in
            // list searched last.
            return Stream.of(streamArray)
                    .flatMap((Function) Function.identity())
                    .filter(new FilterPredicate(id, 7))
                    .findFirst();
        }
    }
}
