/*
 * Shows a PDF file, whose path comes from the "pdf" intent extra, as a vertically listed set of
 * pages. A PdfRenderer over a read-only descriptor feeds PdfAdapter, and a PagerSnapHelper moves
 * one page per swipe. The share button sends the same file through a FileProvider content URI.
 * onDestroy closes the renderer and then deletes the app's external Documents directory.
 */
package tj.itservice.banking

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.pdf.PdfRenderer
import android.os.Bundle
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.view.MenuItem
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import tj.itservice.banking.adapter.PdfAdapter
import tj.itservice.banking.utils.OtherUtils
import tj.itservice.banking.utils.StringChecks
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException

class PdfViewerActivity : AppCompatActivity() {
    private lateinit var rvPdf: RecyclerView

    private var pdfRenderer: PdfRenderer? = null
    private var pdfPath = ""

    /**
     * deleteRecursively removes the directory itself along with its contents; a null directory,
     * which getExternalFilesDir returns when storage is unavailable, is ignored.
     */
    private fun clearDirectory(dir: File?) {
        if (dir == null) return
        dir.deleteRecursively()
    }

    /**
     * Opens the file read-only; it throws FileNotFoundException for a missing path, including the
     * empty default used when the extra is absent.
     */
    @Throws(FileNotFoundException::class)
    private fun openDescriptor(pdfPath: String): ParcelFileDescriptor {
        return ParcelFileDescriptor.open(
            File(pdfPath),
            ParcelFileDescriptor.MODE_READ_ONLY
        )
    }

    @SuppressLint("MissingInflatedId")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_pdf_viewer)

        if (StringChecks.isMatch("amonatbonk")) {
            OtherUtils.setWindowStyle(0)
        }

        var toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true) //для включения стрелочки
            supportActionBar!!.setDisplayShowHomeEnabled(true)//для включения стрелочки
            supportActionBar!!.title = ""
        }

        pdfPath = intent.getStringExtra("pdf") ?: ""

        rvPdf = findViewById(R.id.rv_pdf)


        // FileNotFoundException is an IOException, so a missing or unreadable file is caught here;
        // the error is only printed and the list shows no pages.
        try {
            pdfRenderer = PdfRenderer(openDescriptor(pdfPath))
            // The renderer stays open for the adapter while the screen lives and is closed in
            // onDestroy.
            val adapter = PdfAdapter(pdfRenderer!!)
            rvPdf.adapter = adapter

            val snapHelper =
                PagerSnapHelper() // перелистывание страницы до конца
            snapHelper.attachToRecyclerView(rvPdf)

        } catch (e: IOException) {
            e.printStackTrace()
        }

        val shareBtn = findViewById<Button>(R.id.btn_share)
        shareBtn.text = ITSCore.getLocalizedString(213)
        shareBtn.setOnClickListener {
            // getUriForFile throws IllegalArgumentException when the file is outside the
            // provider's configured paths; the tap is then ignored.
            val uriPath = try {
                FileProvider.getUriForFile(
                    this,
                    "tj.itservice.arvand.fileprovider",
                    File(pdfPath)
                )
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
                return@setOnClickListener
            }

            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "application/pdf"
            intent.putExtra(Intent.EXTRA_STREAM, uriPath)
            // Gives the receiving app temporary read access to the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            startActivity(Intent.createChooser(intent, "Поделиться с..."))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The renderer is closed before its files are deleted; setting it to null keeps a closed
        // renderer from being used again.
        pdfRenderer?.close()
        pdfRenderer = null
        // Removes the whole external Documents directory of the app each time this screen is
        // destroyed.
        clearDirectory(getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // The toolbar up arrow enabled in onCreate closes the screen.
        if (id == android.R.id.home) {
            finish()
            return true
        }

        return super.onOptionsItemSelected(item)
    }
}
