/*
 * Loads the user's notification history with the get_User_Notification call and shows it in a
 * ListView. The loading dialog is created in onCreate, shown while the view is built and dismissed
 * first in handleResponse. handleResponse branches on the first response element: 1 brings a JSON
 * list, -1 sends the user back to Splash, and anything else shows a toast. _binding lives only
 * between onCreateView and onDestroyView, so a late response checks it before touching the list.
 */
package tj.itservice.banking.news_and_push

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.ui.binding.ListViewBinding
import org.json.JSONArray
import org.json.JSONException
import tj.itservice.banking.ITSCore
import tj.itservice.banking.Splash
import tj.itservice.banking.adapter.NotificationHistoryAdapter
import tj.itservice.banking.http.CallSoap
import tj.itservice.banking.utils.StringChecks
import tj.itservice.banking.utils.components.LoadingDialog

class NotificationsFragment : Fragment() {
    private var _binding: ListViewBinding? = null
    /**
     * Throws if read while _binding is null, that is, before onCreateView or after onDestroyView.
     */
    private val binding: ListViewBinding get() = _binding!!
    private var loadingDialog: LoadingDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loadingDialog = LoadingDialog(
            requireActivity(),
            true,
            ITSCore.getLocalizedString(90)
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ListViewBinding.inflate(inflater, container, false)

        val space = View(requireActivity()).apply {
            minimumHeight = 16
        }

        if (StringChecks.isMatch("sanduk") && StringChecks.isMatch("zudamal")) {
            binding.listView.addHeaderView(space)
        }

        binding.listView.addFooterView(space)

        loadingDialog?.show()

        // A request starts each time the view is created, so recreating this page's view fetches
        // the list again.
        CallSoap("get_User_Notification") {
            handleResponse(it)
        }

        return binding.root
    }

    private fun handleResponse(response: Array<String>) {
        loadingDialog?.dismiss()

        when (response[0]) {
            "1" -> {
                // Bad JSON in response[1] is only logged, and the list is left without an adapter.
                val mNotificationsArr = try {
                    JSONArray(response[1])
                } catch (e: JSONException) {
                    e.printStackTrace()
                    return
                }

                if (mNotificationsArr.length() > 0) {
                    try {
                        // Stores the Notification_ID of the first array element as an int; any
                        // failure, such as a missing field, a non-numeric ID or a detached
                        // fragment, is ignored.
                        requireActivity().getSharedPreferences("Notification", Context.MODE_PRIVATE)
                            .edit()
                            .apply {
                                putInt("lastNotificationID", mNotificationsArr.getJSONObject(0).getString("Notification_ID").toInt())
                                apply()
                            }
                    } catch (ignored: Exception) {
                    }
                }

                try {
                    // Skips the adapter when the response arrives after the view was destroyed.
                    if (ITSCore.getCurrentActivity() != null && _binding != null) {
                        binding.listView.setAdapter(
                            NotificationHistoryAdapter(requireActivity(), mNotificationsArr)
                        )
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }

            "-1" -> {
                // The toast is posted to the main looper, while the Splash restart below runs at
                // once and clears the task, so no earlier screen stays on the back stack.
                Handler(Looper.getMainLooper()).post {
                    showRedirectMessage(response)
                }

                startActivity(
                    Intent(requireActivity(), Splash::class.java).apply {
                        addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                )
                requireActivity().finish()
            }

            else -> {
                Handler(Looper.getMainLooper()).post {
                    showMessage(response)
                }
            }
        }
    }

    private fun showRedirectMessage(response: Array<String>) {
        ITSCore.createStyledToast(requireActivity(), response[1], Toast.LENGTH_LONG).show()
    }

    private fun showMessage(response: Array<String>) {
        ITSCore.createStyledToast(requireActivity(), response[1], Toast.LENGTH_LONG).show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
