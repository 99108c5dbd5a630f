/*
 * Runnable that keeps a message fixed at construction and hands it to Init.showMessage each time
 * it is run.
 */
package com.github.ralmelia.spider;

public final class ShowRunnable implements Runnable {
                        public final String message;
                        public ShowRunnable(final String message) { this.message = message; }
                        @Override public final void run() {
                            Init.showMessage(message);
                        }
                    }
