/*
 * Helpers for opening links and for filling TextViews from plain, spanned or HTML text, with
 * variants that hide the view when there is nothing to show. The HTML path cleans the markup,
 * converts it to spanned text and trims trailing newlines before setting it. Error toasts and an
 * activity-liveness check complete the class.
 */
package app.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.common.DialogUtils;
import app.resources.values.Strings;

public class UiHelper {

  /**
   * prefix the url with http:// if it has no scheme and open it in browser
   *
   * @param context the context
   * @param url url to open
   */
  public static void openUrl(Context context, String url) {
    String newUrl = url;
    if (!(url.startsWith("http://") || url.startsWith("https://"))) {
      newUrl = "http://" + newUrl;
    }
    Intent intent = new Intent(Intent.ACTION_VIEW);
    intent.setData(Uri.parse(newUrl));
    // Checking for a handling activity first avoids ActivityNotFoundException and shows a toast
    // instead.
    if (intent.resolveActivity(context.getPackageManager()) != null) {
      context.startActivity(intent);
    }
    else {
      DialogUtils.showToastResource(context, Strings.noAppToOpenUrl);
    }
  }

  /**
   * set spanned text stripped of its trailing newlines, if any exist
   */
  public static <T extends TextView> void setSpannedText(TextView view, Spanned spannedText) {
    if (view == null) {
      return;
    }
    // Null text clears the view instead of leaving old content.
    if (spannedText == null) {
      view.setText("");
    }
    else {
      view.setText(TextHelper.stripTrailingNewlines(spannedText));
    }
  }

  public static <T extends TextView> void setPlainText(TextView view, String plainText) {
    if (view == null) {
      return;
    }
    if (plainText == null) {
      view.setText("");
    }
    else {
      view.setText(plainText);
    }
  }

  public static <T extends TextView> void setHtmlText(TextView view, String htmlText) {
    // Empty or null HTML returns before touching the view, so old text stays, unlike setPlainText.
    if (TextUtils.isEmpty(htmlText)) return;

    // The lazy pattern removes each style block separately, even across lines. Raw newlines become
    // br tags because HTML parsing ignores them.
    setSpannedText(view, Html.fromHtml(htmlText
        .replaceAll("<style([\\s\\S]+?)</style>", "") // remove style tags
        .replace("\n", "<br />"))); // new lines to br tags
  }

  public static <T extends TextView> void setHtmlTextOrHide(TextView view, String htmlText) {
    if (view == null) {
      return;
    }

    if (TextUtils.isEmpty(htmlText)) {
      view.setVisibility(View.GONE);
    }
    else {
      // Visibility is set before the text, so a reused view is shown again when it gets content.
      view.setVisibility(View.VISIBLE);
      setHtmlText(view, htmlText);
    }
  }

  public static <T extends TextView> void setPlainTextOrHide(TextView view, String plainText) {
    if (view == null) {
      return;
    }

    if (TextUtils.isEmpty(plainText)) {
      view.setVisibility(View.GONE);
    }
    else {
      view.setVisibility(View.VISIBLE);
      setPlainText(view, plainText);
    }
  }

  public static void showErrorToast(Exception e, Context context) {
    // valueOf logs "null" when the exception has no message.
    Log.e("Error", String.valueOf(e.getMessage()));
    if (e instanceof ActivityNotFoundException) {
      Toast.makeText(
          context, context.getResources().getString(Strings.activityNotFound), Toast.LENGTH_SHORT)
          .show();
    }
    else {
      Toast.makeText(
          context, context.getResources().getString(Strings.genericError), Toast.LENGTH_SHORT)
          .show();
    }
  }

  public static boolean isActivityDestroyed(Activity activity) {
    // A null activity counts as destroyed.
    return activity == null || activity.isDestroyed();
  }
}
