/*
 * Builds the services screen from a JSON array stored in ChatState.dialogSubtitle: each group that
 * has a Child array becomes an inflated row with a name, an icon and a grid of its visible child
 * items. Tapping a grid item asks PaymentRouter for an Intent built from that item's JSON and
 * starts it for a result with request code 1; long-pressing an item shows its name as a toast.
 */
package tj.itservice.banking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import org.json.JSONArray
import payment.launcher.PaymentRouter
import tj.itservice.banking.adapter.PaymentGridAdapter
import tj.itservice.banking.chat.ChatState
import tj.itservice.banking.utils.ImageUtils
import tj.itservice.banking.utils.JsonUtils
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.components.LoadingDialog
import app.ui.binding.ConstraintBinding2
import app.ui.binding.GridLayoutBinding

class BankServicesActivity : AppCompatActivity() {
  private lateinit var binding: ConstraintBinding2
  private lateinit var progressDialog: LoadingDialog

  private fun populateServices() {
    val jsonData = JsonUtils.parseJsonArray(ChatState.dialogSubtitle)
    // Clearing first keeps rows from piling up if the list is built again.
    binding.linearLayout.removeAllViews()
    for (i in 0..<jsonData.length()) {
      val jsonObject = JsonUtils.optJsonObject(jsonData, i)
      // Groups whose Child is missing or JSON null are skipped and get no row.
      if (jsonObject.isNull("Child")) continue
      val groupItem = GridLayoutBinding.inflate(LayoutInflater.from(this), binding.linearLayout, false)
      groupItem.titleView.setText(JsonUtils.optString(jsonObject, "Name"))
      ImageUtils.loadImageWithPlaceholder(groupItem.imageView, JsonUtils.optString(jsonObject, "Icon"))
      // The adapter, the tap listener and the long-press handler all share this filtered array, so
      // a position means the same item in all three.
      val jsonChild = GroupPaymentActivity.filterVisibleItems(JsonUtils.optJsonArray(jsonObject, "Child"))
      groupItem.gridView.setExpanded(true)
      groupItem.gridView.setAdapter(
        PaymentGridAdapter(
          this, jsonChild!!, true,
          ItemClickListener(jsonChild, this)
        )
      )
      groupItem.gridView.setOnItemLongClickListener { parent, view, position, id ->
        onServiceLongClick(jsonChild, parent, view, position, id)
      }
      binding.linearLayout.addView(groupItem.getRoot())
    }
  }

  /**
   * Returns false, so the long press is reported as not consumed.
   */
  private fun onServiceLongClick(
    jsonData: JSONArray?, parent: AdapterView<*>?, view: View?, position: Int,
    id: Long
  ): Boolean {
    val jsonObject = JsonUtils.optJsonObject(jsonData!!, position)
    val title = JsonUtils.optString(jsonObject, "Name")
    ITSCore.createStyledToast(this, title, Toast.LENGTH_LONG).show()
    return false
  }

  /**
   * Holds the activity so a tap can start the routed screen; when PaymentRouter returns null the
   * tap does nothing.
   */
  class ItemClickListener(
    private val jsonData: JSONArray?,
    private val activity: BankServicesActivity
  ) : PaymentGridAdapter.ItemClickListener {
    override fun onItemClick(position: Int) {
      val jsonObject = JsonUtils.optJsonObject(jsonData!!, position)
      // выбор маршрута из JSON через PaymentRouter
      val intent = PaymentRouter.buildIntent(activity, jsonObject)
      if (intent != null) {
        activity.startActivityForResult(intent, 1)
      }
    }
  }

  override protected fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    binding = ConstraintBinding2.inflate(getLayoutInflater())
    setContentView(binding.getRoot())
    OtherUtils.setupToolbarBinding(this, binding.includedBinding, ITSCore.getLocalizedString(307))
    progressDialog = LoadingDialog(this, false, ITSCore.getLocalizedString(90))
    populateServices()
  }
}
