// Stand-in for the maker's dialog library, which no registry serves: who receives a Fad7's clicks.
package bratania.android.fad7;

import android.os.Messenger;

public interface MessengerProvider<T> {
    Messenger getMessenger(T t);
}
