/*
 * Wraps a filter so its slider value can be set through a fluent call. The value goes straight
 * into the filter with no range check.
 */
package com;

/** Sets the strength of an {@link ImageFilter}; only its builder is used. */
public final class FilterAdjuster {
    private FilterAdjuster() {
    }

    /**
     * Sets a filter's slider value in place: {@code new FilterAdjusterBuilder(f).setValue(v)}
     * changes {@code f}, so the builder itself need not be kept.
     */
    public static final class FilterAdjusterBuilder {
        private final ImageFilter filter;

        public FilterAdjusterBuilder(ImageFilter filter) {
            this.filter = filter;
        }

        /** Gives the filter the slider value {@code value}. */
        public FilterAdjusterBuilder setValue(int value) {
            filter.setValue(value);
            // Returns the same builder so setValue calls can be chained.
            return this;
        }
    }
}
