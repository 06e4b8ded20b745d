/*
 * Holds one object in value and, depending on kind, acts as one of several unrelated adapters: a
 * window-insets forwarder, a view over ContentInfo, a map from each Setting to its SettingSource
 * with a compact string form, a field writer over an l5_2 output, an app set ID task continuation,
 * a TextView markup formatter, and plain delegates to listeners. Constructors fix kind and the
 * shape of value. Kind is read again only by onCompleteTask and toString. Every other instance
 * method simply casts value (or its argument) to the type its role needs, so calling a method of
 * another role fails with a ClassCastException, or a NullPointerException where value is null.
 */
package app.adapter;

import com.google.android.gms.ads.AdFormat;
import ads.HostActivity;

import android.content.ClipData;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.view.ContentInfo;
import android.view.View;
import android.widget.TextView;

import api.ApiError;

import app.host.ItemHost;
import com.google.android.gms.ads.query.QueryInfoGenerationCallback;

import appset.AppSetClient;

import client.AdConfig;

import com.google.android.gms.internal.ads.eg;
import com.google.android.gms.internal.ads.et;
import com.google.android.gms.internal.ads.ff;
import com.google.android.gms.internal.ads.qs;
import com.google.android.gms.internal.ads.ro;
import com.google.android.gms.internal.ads.s6_2;
import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.internal.measurement.b5_2;
import com.google.android.gms.internal.measurement.h7_2;
import com.google.android.gms.internal.measurement.j5_2;
import com.google.android.gms.internal.measurement.l5_2;
import com.google.android.gms.internal.measurement.u6_2;
import com.google.android.gms.internal.measurement.w5_2;

import connection.ConnectionListener;

import events.ConnectionEvents;

import factory.InstanceFactory;

import androidx.core.graphics.drawable.DrawableCompat;

import info.StyleInfo;

import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import layout.IntTask;

import measurement.Logger;
import measurement.MeasurementService;
import measurement.ResponseHandler;
import measurement.ResponseListener;
import measurement.Setting;
import measurement.SettingSource;

import provider.InstanceProvider;

import androidx.core.content.res.ResourcesCompat;

import style.Sink;

import tasks.TaskContinuation;
import tasks.TaskImpl;
import tasks.TaskResult;

import view.BannerController;
import view.InsetsBuilder29;
import view.InsetsBuilder30;
import view.InsetsBuilderBase;
import view.LoadRunnable;
import view.ValueHolder;
import view.ViewInsets;

import widget.ClipSource;
import widget.Reference;

public class TaggedWrapper extends ItemHost
        implements ClipSource, Reference, Sink, BannerController, InstanceFactory, s6_2, ConnectionEvents, TaskContinuation, ResponseListener, ValueHolder {
    // Selects which of the roles below this instance plays and how value is interpreted.
    public final int kind;
    /**
     * Most instance methods cast this to their role's type; it stays null for kinds 24 and 29
     * built through the int-only constructor.
     */
    public Object value;

    /**
     * Also stores value in owner_, so the base class and this wrapper refer to the same object.
     */
    public TaggedWrapper(int kind, Object value) {
        this.kind = kind;
        this.value = value;
        // Kind 12 is the list holder of a plan's timers: value is the PlanViewFragment.
        this.owner_ = value;
    }

    /**
     * Picks a default value for the kind, so the methods of that role have something to cast.
     */
    public TaggedWrapper(int kind) {
        this.kind = kind;
        switch (kind) {
            case 7: {
                // Checks the newest level first, so an API 31 device gets InsetsBuilder30 and API
                // 28 falls through to InsetsBuilderBase.
                int i = Build.VERSION.SDK_INT;
                if (i >= 30) {
                    this.value = new InsetsBuilder30();
                    break;
                } else if (i >= 29) {
                    this.value = new InsetsBuilder29();
                    break;
                } else {
                    this.value = new InsetsBuilderBase();
                    break;
                }
            }
            // These kinds keep value null; any method that casts value would then dereference
            // null.
            case 24:
            case 29:
                break;
            case 21: {
                // An empty map lets putStatusCode, setStatus and toString work at once; toString
                // writes a missing entry as UNSET.
                this.value = new EnumMap(Setting.class);
                break;
            }
            default:
                // Any kind not listed, including 21's neighbours, gets an ArrayDeque.
                this.value = new ArrayDeque();
                break;
        }

    }

    public TaggedWrapper(MeasurementService service) {
        this.kind = 22;
        this.value = service;
    }

    public TaggedWrapper(l5_2 output) {
        this.kind = 20;
        Charset charset = w5_2.a;
        // Checked before storing, so a null output never leaves a half-built wrapper linked to
        // anything.
        if (output == null) {
            throw new NullPointerException("output");
        }
        this.value = output;
        // Links the output back to this wrapper; writeMessage and writeGroup pass output.c on to
        // schema.b, so as long as the link is unchanged, nested values come back through this
        // writer.
        output.c = this;
    }

    public TaggedWrapper(EnumMap map) {
        this.kind = 21;
        EnumMap copy = new EnumMap<>(Setting.class);
        this.value = copy;
        // Entries are copied, so later puts on the caller's map do not change this wrapper.
        copy.putAll(map);
    }

    public TaggedWrapper(ContentInfo info) {
        this.kind = 6;
        // Forces a NullPointerException on a null info instead of failing later in a getter.
        info.getClass();
        this.value = info;
    }

    // Expects '1' followed by one source code per setting, as produced by toString().
    public static TaggedWrapper parse(String prefsString) {
        EnumMap<Setting, SettingSource> authPrefs = new EnumMap(Setting.class);
        // Needs at least one character per setting after the leading '1'; with three settings,
        // "1abc" (length 4 > 3) is parsed and "1ab" falls back to the empty map. A null string
        // throws here.
        if (
                prefsString.length() > Setting.values().length && prefsString.charAt(0) == '1') {
            int i = 1;
            for (Setting configuredSdk : Setting.values()) {
                int j = i + 1;
                char statusCharacter = prefsString.charAt(i);
                SettingSource status = SettingSource.UNSET;
                // A character matching no known code yields UNSET, and characters past the last
                // setting are ignored.
                for (SettingSource knownStatus : SettingSource.values()) {
                    if (knownStatus.code == statusCharacter) {
                        status = knownStatus;
                        break;
                    }
                }

                authPrefs.put(configuredSdk, status);

                i = j;
            }

            return new TaggedWrapper(authPrefs);
        } else {
            // Any string that is too short or lacks the leading '1' gives an empty map; toString
            // then writes every setting as UNSET.
            return new TaggedWrapper(21);
        }
    }

    /**
     * Returns true only when appId is empty and the logger accepts level 3; checkInitialized runs
     * before the logger is used.
     */
    public final boolean isReady() {
        if (TextUtils.isEmpty(((MeasurementService) value).appId)) {
            Logger logger = ((MeasurementService) value).logger;
            MeasurementService.checkInitialized(logger);
            if (logger.isLoggable(3)) return true;
        }
        return false;
    }

    // Replaces [b]...[/b] with bold text and [img src=name/] with the tinted drawable of that name.
    public final void setFormattedText(int resId) {
        TextView textView = (TextView) value;
        CharSequence text = textView.getContext().getText(resId);
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        // The greedy group runs to the last [/b] on the line, so two bold pairs on one line become
        // one span that also covers the text between them.
        Matcher boldMatcher = Pattern.compile("\\Q[b]\\E(.*)\\Q[/b]\\E").matcher(builder.toString());
        int boldOffset = 0;
        while (boldMatcher.find()) {
            // The matcher scans the original string, so each match position is shifted by
            // boldOffset to point into the already-edited builder.
            String inner = builder.subSequence(boldMatcher.start(1) + boldOffset, boldMatcher.end(1) + boldOffset).toString().trim();
            builder.replace(boldMatcher.start() + boldOffset, boldMatcher.end() + boldOffset, inner);
            // For "[b] Hi [/b]" the group is 11 characters and the trimmed inner text "Hi" is 2,
            // so 9 are removed and the span covers exactly "Hi".
            int removed = boldMatcher.group().length() - inner.length();
            builder.setSpan(new StyleSpan(1), boldMatcher.start(0) + boldOffset, boldMatcher.end(0) + boldOffset - removed, 33);
            // Later matches lie further right, so they move left by the total removed so far.
            boldOffset -= removed;
        }

        Resources resources = textView.getContext().getResources();
        // Built on the text after bold editing, so image positions are independent of the bold
        // offsets.
        Matcher imageMatcher = Pattern.compile("\\Q[img src=\\E([a-zA-Z0-9_]+?)\\Q/]\\E").matcher(builder.toString());
        int textColor = textView.getCurrentTextColor();
        int lineHeight = textView.getLineHeight();
        int imageOffset = 0;
        while (imageMatcher.find()) {
            String name = builder.subSequence(imageMatcher.start(1) + imageOffset, imageMatcher.end(1) + imageOffset).toString().trim();
            // getIdentifier returns 0 for an unknown name, which skips straight to the space
            // replacement.
            int identifier = resources.getIdentifier(name, "drawable", textView.getContext().getPackageName());
            if (identifier != 0) {
                try {
                    Drawable drawable = ResourcesCompat.getDrawable(resources, identifier, null);
                    if (drawable != null) {
                        // Mutating first keeps the tint from changing other users of the same
                        // drawable resource.
                        drawable.mutate();
                        DrawableCompat.setTint(drawable, textColor);
                        // A square of one line height keeps the image in step with the text size.
                        drawable.setBounds(0, 0, lineHeight, lineHeight);
                        builder.setSpan(new ImageSpan(drawable, 0), imageMatcher.start() + imageOffset, imageMatcher.end() + imageOffset, 33);
                        // The span covers the marker without changing the text length, so
                        // imageOffset stays the same.
                        continue;
                    }
                } catch (Exception e) {
                    // A failed load falls through to the same replacement as an unknown name.
                    e.printStackTrace();
                }
            }
            // Unknown or unloadable image: the marker collapses to a single space.
            ((Editable) builder).replace(imageMatcher.start() + imageOffset, imageMatcher.end() + imageOffset, " ");
            // "[img src=star/]" is 15 characters and becomes 1, so later positions move left by
            // 14.
            imageOffset -= imageMatcher.end() - imageMatcher.start() - 1;
        }
        textView.setText(builder);
    }

    @Override
    public final void b(com.google.android.gms.internal.ads.u6_2 ad) {
        ((et) value).c(ad);
    }

    @Override
    public final void onCountChanged(int i) {
        ((ConnectionListener) value).onCountChanged(i);
    }

    @Override
    public final void flush() {
        ((ConnectionListener) value).flush();
    }

    @Override
    public final int getFlags2() {
        return ((android.view.ContentInfo) this.value).getFlags();
    }

    @Override
    public final int getSource2() {
        return ((android.view.ContentInfo) this.value).getSource();
    }

    @Override
    public final ContentInfo getContentInfo2() {
        return (ContentInfo) this.value;
    }

    @Override
    public final Object onCompleteTask(TaskResult task) {
        switch (kind) {
            case 19: {
                AppSetClient client = (AppSetClient) value;
                // A successful or cancelled task, or a failure that is not an ApiError, is
                // returned unchanged.
                if (!task.isSuccessful() && !((TaskImpl) task).canceled) {
                    Exception error = task.getError();
                    if (!(error instanceof ApiError)) {
                        return task;
                    }
                    int statusCode = ((ApiError) error).status.statusCode;
                    // The four listed codes retry through the fallback client; 43000 and 15 become
                    // new failed tasks with readable messages; any other code keeps the original
                    // failure.
                    if (statusCode != 43001 && statusCode != 43002 && statusCode != 43003 && statusCode != 17) {
                        if (statusCode == 43000) {
                            return Tasks.forException((new Exception("Failed to get app set ID due to an internal error. Please try again later.")));
                        }

                        if (statusCode == 15) {
                            return Tasks.forException((new Exception("The operation to get app set ID timed out. Please try again later.")));
                        }

                        return task;
                    }

                    return client.fallbackClient.request();
                }

                return task;
            }
            default: {
                return null;
            }
        }
    }

    @Override
    public final ViewInsets applyWindowInsets(View view, ViewInsets insets) {
        ((IntTask) value).leftInset = insets.left();
        ((IntTask) value).topInset = insets.top();
        ((IntTask) value).rightInset = insets.right();
        ((IntTask) value).applyInsets();
        return insets;
    }

    @Override
    public final int getCount(Object value) {
        return ((StyleInfo) value).count;
    }

    @Override
    public final boolean isEnabled(Object view) {
        return ((StyleInfo) view).enabled;
    }

    @Override
    public final void reportResponse(String str, int i, Throwable th, byte[] bArr, Map map) {
        ((ResponseHandler) value).handleResponse(str, i, th, bArr, map);
    }

    /**
     * Signed and unsigned variants of each width follow the same path, so they produce identical
     * output for the same bits.
     */
    public final void writeFixed64(int i, long j) {
        l5_2 output = (l5_2) value;
        output.d0(i, 1);
        output.P(j);
    }

    public final void writeSFixed64(int i, long j) {
        l5_2 output = (l5_2) value;
        output.d0(i, 1);
        output.P(j);
    }

    public final void writeSFixed32(int i, int j) {
        l5_2 output = (l5_2) value;
        output.d0(i, 5);
        output.O(j);
    }

    public final void writeFixed32(int i, int j) {
        l5_2 output = (l5_2) value;
        output.d0(i, 5);
        output.O(j);
    }

    public final void writeDouble(int i, double d) {
        l5_2 output = (l5_2) value;
        output.getClass();
        // Raw bits keep the exact pattern, including any NaN payload, and then take the 64-bit
        // path.
        long doubleToRawLongBits = Double.doubleToRawLongBits(d);
        output.d0(i, 1);
        output.P(doubleToRawLongBits);
    }

    public final void writeFloat(int i, float f) {
        l5_2 output = (l5_2) value;
        output.getClass();
        // Same as writeDouble at 32 bits: raw float bits go through the 32-bit path.
        int floatToRawIntBits = Float.floatToRawIntBits(f);
        output.d0(i, 5);
        output.O(floatToRawIntBits);
    }

    public final void writeUInt64(int i, long j) {
        l5_2 output = (l5_2) value;
        output.d0(i, 0);
        output.Z(j);
    }

    public final void writeInt64(int i, long j) {
        l5_2 output = (l5_2) value;
        output.d0(i, 0);
        output.Z(j);
    }

    public final void writeInt32(int i, int j) {
        l5_2 output = (l5_2) value;
        output.d0(i, 0);
        output.Y(j);
    }

    public final void writeUInt32(int i, int j) {
        l5_2 output = (l5_2) value;
        output.d0(i, 0);
        output.c0(j);
    }

    public final void writeBool(int i, boolean z) {
        l5_2 output = (l5_2) value;
        output.d0(i, 0);
        // The flag is written as a single byte value of 1 or 0.
        output.N((byte) (z ? 1 : 0));
    }

    public final void writeEnum(int i, int j) {
        l5_2 output = (l5_2) value;
        output.d0(i, 0);
        output.Y(j);
    }

    // ZigZag encoding keeps small negative numbers short as varints.
    public final void writeSInt32(int i, int j) {
        l5_2 output = (l5_2) value;
        output.d0(i, 0);
        // For -1: (-1 >> 31) is -1 and (-1 << 1) is -2, and their XOR is 1; 1 maps to 2 and -2 to
        // 3, so small magnitudes stay small.
        output.c0((j >> 31) ^ (j << 1));
    }

    public final void writeSInt64(int i, long j) {
        l5_2 output = (l5_2) value;
        output.d0(i, 0);
        // Same mapping on 64 bits, with the sign taken by shifting 63.
        output.Z((j >> 63) ^ (j << 1));
    }

    public final void writeBytes(int i, j5_2 bytes) {
        l5_2 output = (l5_2) value;
        output.d0(i, 2);
        output.Q(bytes);
    }

    /**
     * Calls d0 with 2, then c0 with a value computed from the message, before schema.b writes the
     * body.
     */
    public final void writeMessage(int i, h7_2 schema, Object obj) {
        l5_2 output = (l5_2) value;
        u6_2 message = (u6_2) obj;
        output.d0(i, 2);
        output.c0(((b5_2) message).a(schema));
        schema.b(message, output.c);
    }

    /**
     * Brackets the body with d0 calls using 3 before it and 4 after it, and writes nothing ahead
     * of the body.
     */
    public final void writeGroup(int i, h7_2 schema, Object obj) {
        l5_2 output = (l5_2) value;
        u6_2 message = (u6_2) obj;
        output.d0(i, 3);
        schema.b(message, output.c);
        output.d0(i, 4);
    }

    public final void writeStartGroup(int i) {
        ((l5_2) value).d0(i, 3);
    }

    public final void writeEndGroup(int i) {
        ((l5_2) value).d0(i, 4);
    }

    /**
     * Both -20 and 0 map to API, -10 to MANIFEST and 30 to INITIALIZATION; any other code, such as
     * 5, stores UNSET.
     */
    public final void putStatusCode(Setting flag, int statusCode) {
        SettingSource status = SettingSource.UNSET;
        switch (statusCode) {
            case -20: {
                status = SettingSource.API;
                break;
            }
            case -10: {
                status = SettingSource.MANIFEST;
                break;
            }
            case 0: {
                status = SettingSource.API;
                break;
            }
            case 30: {
                status = SettingSource.INITIALIZATION;
                break;
            }
        }
        ((EnumMap) value).put(flag, status);
    }

    public final void setStatus(Setting flag, SettingSource status) {
        ((EnumMap) value).put(flag, status);
    }

    @Override
    public final String toString() {
        switch (kind) {
            case 6:
                android.view.ContentInfo contentInfo = (android.view.ContentInfo) value;
                return "ContentInfoCompat{" + contentInfo + "}";

            case 21: {
                // Writes the form parse expects: a '1' then one code per setting in declaration
                // order, so parse(toString()) restores the same map.
                StringBuilder prefs = new StringBuilder("1");
                for (Setting flag : Setting.values()) {
                    SettingSource state = (SettingSource) ((EnumMap) value).get(flag);
                    if (state == null) {
                        state = SettingSource.UNSET;
                    }
                    prefs.append(state.code);
                }

                return prefs.toString();
            }
        }

        // Kinds without their own text fall back to the inherited form.
        return super.toString();
    }

    @Override
    public final Object get() {
        // Resolves the Context from the provider on each call and rejects a null package name
        // instead of returning it.
        String packageName = ((Context) ((InstanceProvider) value).get()).getPackageName();
        if (packageName != null) {
            return packageName;
        }
        throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }

    @Override
    public final ClipData getClip2() {
        return ((android.view.ContentInfo) this.value).getClip();
    }

    /**
     * Static, so it uses no wrapper state; ff.a(adContext) runs before either flag is read.
     */
    public static void loadBannerAd(Context adContext, HostActivity context, QueryInfoGenerationCallback param) {
        AdFormat adFormat = AdFormat.BANNER;
        ff.a(adContext);

        // Only when both flags are true is the load handed to the qs.b executor as a LoadRunnable;
        // the method then returns without building ro.
        if ((Boolean) eg.j.m() && (Boolean) AdConfig.instance.flags.get(ff.x9)) {
            Executor executor = qs.b;
            LoadRunnable task = new LoadRunnable(adContext, adFormat, context, null, param, 2, 0);
            executor.execute(task);
            return;
        }

        // In every other case the ro object is built with the host activity's request and given
        // the callback at once.
        ro resourceObject = new ro(adContext, adFormat, context.request, null, 0);
        resourceObject.Q(param);
    }

}
