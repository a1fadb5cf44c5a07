/*
 * Defines the lifecycle of a logcat instruction serializer: reset, bind to and unbind from the SDK
 * service, enable or disable, and query whether it is active or excludes a text. NOOP implements
 * every method as a no-op.
 */
package com.zenvevex.sdk;

import com.zenvevex.service.IZenveVexSdkService;

interface ILogcatInstructionSerializer {
    ILogcatInstructionSerializer NOOP = new ILogcatInstructionSerializer() {
        @Override
        public void reset() {

        }

        @Override
        public void bind(IZenveVexSdkService service) {

        }

        @Override
        public void unbind() {

        }

        // NOOP excludes no text.
        @Override
        public boolean isExcluded(String text) {
            return false;
        }

        // NOOP always reports itself inactive.
        @Override
        public boolean isActive() {
            return false;
        }

        @Override
        public void setEnabled(boolean enabled) {
            String.valueOf(enabled);
        }
    };

    void reset();

    void bind(IZenveVexSdkService svc);

    void unbind();

    boolean isExcluded(String text);

    boolean isActive();

    void setEnabled(boolean enabled);
}
