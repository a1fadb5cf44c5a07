/*
 * Base for instructions that serialize into a Bundle under shared group and client id keys, with
 * subclasses adding their own fields.
 */
package com.zenvevex.sdk;

import android.os.Bundle;

abstract class Instruction {
    public final String groupId;
    public final String clientId;

    Instruction(String groupId) {
        this.groupId = groupId;
        // The client id is generated once per instance, so every toBundle call writes the same
        // value.
        this.clientId = ClientId.generate();
    }

    final Bundle toBundle() {
        Bundle bundle = new Bundle();

        // the group id is optional, the client id is always written
        if (groupId != null) bundle.putString("e.gid", groupId);
        bundle.putString("e.cid", clientId);
        // Subclass fields are written after the ids.
        fillBundle(bundle);

        return bundle;
    }

    abstract void fillBundle(Bundle bundle);
}
