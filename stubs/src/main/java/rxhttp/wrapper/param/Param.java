package rxhttp.wrapper.param;

/** Stand-in for rxhttp's request parameter type (not served by the registries here). */
public interface Param<P extends Param<P>> {
}
