package functions;

/**
 * A function of one argument.
 */
public interface SingleArgFunction<A, R> {
    R invoke(A arg);
}
