/*
 * Runtime exception carrying the record source, error info and scope of a failed fetch. It
 * captures the source's index at construction, or -1 without a source. findRecord uses that index
 * and the scope to look the record up, so setSourceIndex changes what it finds. getErrorCause
 * stays null until setCause runs.
 */
package com.github.ralmelia.spider.merge;

public class FetchException extends RuntimeException {
    private final RequestScope context;
    private final ErrorInfo info;
    private ErrorCause cause;
    private final RecordSource<?, ?> source;
    private int sourceIndex = -1;

    public FetchException(RecordSource<?, ?> source, ErrorInfo info, DerivedScope context) {
        this.source = source;
        this.info = info;
        this.context = context;
        if(source != null) {
            sourceIndex = source.index();
        }
    }

    public Record findRecord() {
        if(source != null) {
            return source.records().find(sourceIndex, context);
        }

        return null;
    }

    protected final void setCause(ErrorCause cause) {
        this.cause = cause;
    }

    public ErrorCause getErrorCause() {
        return cause;
    }

    public ErrorInfo getInfo() {
        return info;
    }

    protected final void setSourceIndex(int sourceIndex) {
        this.sourceIndex = sourceIndex;
    }
}
