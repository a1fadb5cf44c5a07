// The device's Play services, as Firebase Messaging reaches them (play-services-cloud-messaging's Rpc, which on a
// phone sends its requests to the Play services app): a token request is answered with the device's FCM token, and a
// delete request drops it, so the next token request gets a new one, as FCM issues them. The first token,
// Start.FCM_TOKEN, was issued before the app started (Start keeps it in the messaging library's store).
package start;

import android.content.Context;
import android.os.Bundle;
import com.google.android.gms.cloudmessaging.Rpc;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

class PlayServicesRpc extends Rpc {
    private String token = Start.FCM_TOKEN;
    private int issued = 1;

    PlayServicesRpc(Context context) {
        super(context);
    }

    @Override
    public synchronized Task<Bundle> send(Bundle request) {
        Bundle answer = new Bundle();
        if ("1".equals(request.getString("delete"))) {
            token = null;
            answer.putString("unregistered", request.getString("sender"));
        } else {
            if (token == null) token = Start.FCM_TOKEN + "-" + ++issued;
            answer.putString("registration_id", token);
        }
        return Tasks.forResult(answer);
    }
}
