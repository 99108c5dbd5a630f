package rxhttp.wrapper.callback;

/**
 * Stand-in for rxhttp's converter type, which the registries here don't serve. The plug-in only
 * hands it around, so it has no members.
 */
public interface IConverter {
}
