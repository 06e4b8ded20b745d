/*
 * A multipurpose base class whose two untyped slots, holder and host, change meaning with the
 * constructor and the methods used. In the broadcast role, host is a DelegateContext and holder
 * the registered MultiReceiver, with subclasses supplying getFilter and onEvent. In the creator
 * role, holder names a class and host caches the creator built from it. In the toolbar role, host
 * is a MaterialToolbar and holder a help string id. Other roles pair an f1_2 with a SignalToken,
 * an et with an AtomicInteger, or two d61 objects used by open. Casting a slot of the wrong role
 * throws ClassCastException.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.IBinder;
import android.view.MenuItem;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.f1_2;

import com.fentaria.multitimer.R;
import com.google.android.gms.internal.ads.c61;
import com.google.android.gms.internal.ads.ct;
import com.google.android.gms.internal.ads.d61;
import com.google.android.gms.internal.ads.et;
import com.google.android.gms.internal.ads.ft;
import com.google.android.gms.internal.ads.gt;
import com.google.android.gms.internal.ads.ik0;
import com.google.android.gms.internal.ads.o00;
import com.google.android.gms.internal.ads.pr0;
import com.google.android.gms.internal.ads.s70;
import com.google.android.gms.internal.measurement.w6_2;
import com.google.android.material.appbar.MaterialToolbar;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

import javax.crypto.AEADBadTagException;

import app.config.ActionClickListener;
import app.config.DialogQueueItem;
import app.prefs.RequestHandle;
import app.remote.CreatorLoadException;
import app.services.PlayServicesState;
import app.signal.SignalToken;
import app.state.VisibilityState;
import app.timer.BaseTimerActivity;
import app.timer.HelpDialogFactory;
import app.timer.HelpItemClickListener;
import com.google.android.gms.common.internal.Preconditions;

public abstract class ReceiverBase {
        public Object holder;
        public Object host;

        public ReceiverBase(s70 host, RequestHandle holder) {
            this.host = host;
            this.holder = holder;
        }

        public ReceiverBase(String holder) {
            this.holder = holder;
        }

        /**
         * Only kind 4 builds the counter role. holder gets a new et and host an AtomicInteger at
         * 0, and an ik0 bound to this object is attached through pr0.z2. Any other kind leaves
         * both slots null.
         */
        public ReceiverBase(int kind) {
            if (kind != 4) {
                this.holder = null;
                this.host = null;
                return;
            }
            this.holder = new et();
            this.host = new AtomicInteger(0);
            pr0.z2((et) this.holder, new ik0(6, this), ct.f);
        }

        public ReceiverBase(f1_2 operation, SignalToken signal) {
            this.holder = operation;
            this.host = signal;
        }

        public ReceiverBase(DelegateContext host) {
            this.host = host;
        }

        public ReceiverBase() {
        }

        // The receiver and creator roles override these four; the toolbar role has no use for
        // them.
        public IntentFilter getFilter() {
            return null;
        }

        public int getType() {
            return 0;
        }

        public Object createFromBinder(IBinder binder) {
            return null;
        }

        public void onEvent() {
        }

        public final void attachToolbar(MaterialToolbar toolbar, int menuRes) {
            this.host = toolbar;
            toolbar.setNavigationOnClickListener(new ActionClickListener(2, this));
            toolbar.inflateMenu(menuRes);
        }

        /**
         * Does nothing when holder is null. An IllegalArgumentException from unregisterReceiver is
         * swallowed, and holder is cleared either way.
         */
        public final void unregister() {
            if (((BroadcastReceiver) this.holder) != null) {
                try {
                    ((DelegateContext) this.host).context.unregisterReceiver((BroadcastReceiver) this.holder);
                } catch (IllegalArgumentException unused) {
                }
                this.holder = null;
            }
        }

        public final void register() {
            // Unregistering first keeps an old receiver from staying registered next to a new one.
            // Because unregister clears holder, a new kind 0 MultiReceiver is built on every call.
            unregister();
            IntentFilter filter = getFilter();
            // A null filter, or one with no actions, registers nothing, although any earlier
            // registration has already been removed.
            if (filter != null && filter.countActions() != 0) {
                if (((BroadcastReceiver) this.holder) == null) {
                    this.holder = new MultiReceiver(0, this);
                }
                DelegateContext host = (DelegateContext) this.host;
                host.context.registerReceiver((BroadcastReceiver) this.holder, filter);
            }
        }

        /**
         * Removes this signal from the operation's set e and calls b() only when that removal
         * empties the set. A signal that isn't in the set changes nothing, even if the set is
         * already empty.
         */
        public final void releaseSlot() {
            f1_2 operation = (f1_2) this.holder;
            SignalToken signal = (SignalToken) this.host;
            HashSet signals = operation.e;
            if (signals.remove(signal) && signals.isEmpty()) {
                operation.b();
            }
        }

        /**
         * Builds the creator lazily and caches it in host; later calls return the cache without
         * touching the remote package.
         */
        public final Object getCreator(Context context) throws CreatorLoadException {
            if (this.host == null) {
                Preconditions.checkNotNull(context);
                AtomicBoolean servicesChecked = PlayServicesState.checked;
                Context remoteContext = null;
                try {
                    remoteContext = context.createPackageContext("com.google.android.gms", 3);
                } catch (PackageManager.NameNotFoundException ignored) {
                }
                if (remoteContext == null) {
                    throw new CreatorLoadException("Could not get remote context.");
                }
                try {
                    // The class named by holder is loaded and instantiated, cast to IBinder and
                    // passed to createFromBinder. If that returns null, as the default does, host
                    // stays null and the next call loads the class again.
                    this.host = createFromBinder((IBinder) remoteContext.getClassLoader().loadClass((String) this.holder).newInstance());
                } catch (ClassNotFoundException e) {
                    throw new CreatorLoadException("Could not load creator class.", e);
                } catch (InstantiationException e2) {
                    throw new CreatorLoadException("Could not instantiate creator.", e2);
                } catch (IllegalAccessException e3) {
                    throw new CreatorLoadException("Could not access creator.", e3);
                }
            }
            return this.host;
        }

        public final boolean matchesState() {
            // True when the state derived from c.W equals a, or when neither of them is 2. For
            // example, 1 and 3 match, while 2 and 1 do not.
            int c = VisibilityState.from(((f1_2) this.holder).c.W);
            int i = ((f1_2) this.holder).a;
            return c == i || c != 2 && i != 2;
        }

        public boolean canHandle() {
            return false;
        }

        public void onNavigateUp() {
            BaseTimerActivity.current.getOnBackPressedDispatcher().onBackPressed();
        }

        public final void addHelpItem(int helpMessageRes) {
            MaterialToolbar toolbar = (MaterialToolbar) this.host;
            // Must follow attachToolbar, since it reads the toolbar from host.
            MenuItem menuItemAdd = toolbar.getMenu().add(R.string.menuHelp);
            // The stored resource id is read back by showHelp.
            this.holder = Integer.valueOf(helpMessageRes);
            menuItemAdd.setOnMenuItemClickListener(new HelpItemClickListener(this));
        }

        public final void setNavigationState(int iconRes, int contentDescriptionId) {
            DrawerLayout drawerLayout = (DrawerLayout) BaseTimerActivity.current.drawer.view;
            // Any icon other than the menu icon locks the drawer closed. The menu icon unlocks it.
            boolean isBackArrow = iconRes != R.drawable.ic_icon_menu;
            drawerLayout.setDrawerLockMode(isBackArrow ? DrawerLayout.LOCK_MODE_LOCKED_CLOSED : DrawerLayout.LOCK_MODE_UNLOCKED);
            MaterialToolbar toolbar = (MaterialToolbar) this.host;
            toolbar.setNavigationIcon(iconRes);
            toolbar.setNavigationContentDescription(contentDescriptionId);
        }

        public void setTitle(String title) {
            ((MaterialToolbar) this.host).setTitle(title);
        }

        public final int getCount() {
            return ((AtomicInteger) this.host).get();
        }

        public final void fail() {
            Exception exc = new Exception();
            ((et) this.holder).c(exc);
        }

        public final void addListener(gt task, ft callback) {
            o00 listener = new o00(task, callback, 16, 0);
            pr0.z2((et) this.holder, listener, ct.f);
        }

        public final void showHelp() {
            // Nothing is shown until addHelpItem has stored a resource id.
            if (this.holder != null) {
                DialogQueueItem.enqueue(new HelpDialogFactory((Integer) this.holder));
            }
        }

        // Checks the 16-byte tag at the end of the buffer, then decrypts the data before it.
        public final byte[] open(ByteBuffer ciphertext, byte[] nonce, byte[] associatedData) throws GeneralSecurityException {
            // Input shorter than 16 bytes can't hold the tag, so it is rejected before any buffer
            // state changes.
            if (ciphertext.remaining() < 16) {
                throw new GeneralSecurityException("ciphertext too short");
            }
            // The tag is read from the last 16 bytes. Position then returns to start and the limit
            // drops by 16, so later steps see only the encrypted data; the caller's buffer keeps
            // that lowered limit.
            int start = ciphertext.position();
            byte[] tag = new byte[16];
            ((Buffer) ciphertext).position(ciphertext.limit() - 16);
            ciphertext.get(tag);
            ((Buffer) ciphertext).position(start);
            ((Buffer) ciphertext).limit(ciphertext.limit() - 16);
            if (associatedData == null) {
                associatedData = new byte[0];
            }
            try {
                // The MAC key is the first 32 bytes of the block that host computes for counter 0
                // and this nonce.
                ByteBuffer keyBlock = ((d61) this.host).a(0, nonce);
                byte[] macKey = new byte[32];
                keyBlock.get(macKey);
                int aadLength = associatedData.length;
                // Associated data is zero-padded to a multiple of 16. For 5 bytes the remainder is
                // 5, so the padded length is 5 + 16 - 5 = 16; 32 bytes stay 32.
                int aadRest = aadLength & 15;
                int paddedAadLength;
                if (aadRest == 0) {
                    paddedAadLength = aadLength;
                } else {
                    paddedAadLength = aadLength + 16 - aadRest;
                }
                int dataLength = ciphertext.remaining();
                int dataRest = dataLength % 16;
                // With 20 data bytes padded to 32 and 16 bytes of padded associated data,
                // macDataLength is 48, the buffer holds 64 bytes, and the two little-endian
                // lengths fill bytes 48 to 63.
                int macDataLength = (dataRest == 0 ? dataLength : dataLength + 16 - dataRest) + paddedAadLength;
                ByteBuffer macData = ByteBuffer.allocate(macDataLength + 16).order(ByteOrder.LITTLE_ENDIAN);
                // A new buffer is zero-filled, so moving position past each part leaves zero
                // padding between the parts.
                macData.put(associatedData);
                ((Buffer) macData).position(paddedAadLength);
                macData.put(ciphertext);
                ((Buffer) macData).position(macDataLength);
                macData.putLong(aadLength);
                macData.putLong(dataLength);
                // The tag that pr0.a0 computes over the whole buffer is compared with the received
                // tag, and decryption starts only once they are equal.
                if (!MessageDigest.isEqual(pr0.a0(macKey, macData.array()), tag)) {
                    throw new GeneralSecurityException("invalid MAC");
                }
            } catch (GeneralSecurityException e) {
                // Any GeneralSecurityException from key setup or the MAC check is rethrown as
                // AEADBadTagException.
                throw new AEADBadTagException(e.toString());
            }
            ((Buffer) ciphertext).position(start);
            d61 cipher = (d61) this.holder;
            cipher.getClass();
            ByteBuffer plaintext = ByteBuffer.allocate(ciphertext.remaining());
            c61 cipherImpl = (c61) cipher;
            int expectedNonceLength;
            // The required nonce length depends on cipherImpl.c: 12 bytes when it is 0, 24
            // otherwise. A mismatch throws GeneralSecurityException.
            switch (cipherImpl.c) {
                case 0:
                    expectedNonceLength = 12;
                    break;
                default:
                    expectedNonceLength = 24;
                    break;
            }
            if (nonce.length != expectedNonceLength) {
                switch (cipherImpl.c) {
                    case 0:
                        expectedNonceLength = 12;
                        break;
                    default:
                        expectedNonceLength = 24;
                        break;
                }
                throw new GeneralSecurityException(w6_2.d("The nonce length (in bytes) must be ", expectedNonceLength));
            }
            int remaining = ciphertext.remaining();
            // Keystream blocks are 64 bytes with counters starting at cipher.b, and the loop runs
            // blocks + 1 times. For 150 bytes, blocks is 2: passes 0 and 1 take 64 bytes each and
            // pass 2 takes 22. For exactly 128 bytes, the last pass takes 0.
            int blocks = remaining / 64;
            for (int block = 0; block < blocks + 1; block++) {
                ByteBuffer keyStream = cipher.a(cipher.b + block, nonce);
                if (block == blocks) {
                    pr0.P(plaintext, ciphertext, keyStream, remaining % 64);
                } else {
                    pr0.P(plaintext, ciphertext, keyStream, 64);
                }
            }
            return plaintext.array();
        }
    }
