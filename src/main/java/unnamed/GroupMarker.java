package unnamed;

/** Marks the predicate groups that ProfileFeatures.matchesGroup evaluates. */
interface GroupMarker {}
