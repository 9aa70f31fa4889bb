package kotlin.streams.jdk8;

/**
 * An empty final class with no members, so nothing can be called on it.
 */
public final class h {
}
