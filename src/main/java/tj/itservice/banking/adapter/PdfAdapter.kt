/*
 * Shows each page of an open PdfRenderer as a zoomable image in a RecyclerView, one item per page.
 * Each page is rendered into a new bitmap when its row is bound. The caller must keep the renderer
 * open while the list is displayed.
 */
package tj.itservice.banking.adapter

import android.graphics.Bitmap
import android.graphics.pdf.PdfRenderer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tj.itservice.banking.R
import tj.itservice.banking.utils.components.ZoomImageView

class PdfAdapter(private val pdfRenderer: PdfRenderer) :
    RecyclerView.Adapter<PdfAdapter.PageViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PageViewHolder {
        val v = LayoutInflater.from(parent.context).inflate(R.layout.pdf_page_item, parent, false)
        return PageViewHolder(v)
    }

    override fun onBindViewHolder(holder: PageViewHolder, position: Int) {
        val page = pdfRenderer.openPage(position)
        // Twice the page size: a 612 by 792 page gives a 1224 by 1584 ARGB_8888 bitmap, about 7.8
        // MB at four bytes per pixel.
        val bitmap = Bitmap.createBitmap(page.width * 2, page.height * 2, Bitmap.Config.ARGB_8888)
        page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY)
        holder.zoomImage.setImageBitmap(bitmap)
        // The page must be closed before the next bind, because PdfRenderer allows only one open
        // page at a time.
        page.close()
    }

    override fun getItemCount(): Int = pdfRenderer.pageCount

    inner class PageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val zoomImage: ZoomImageView = itemView.findViewById(R.id.zoom_image)
    }
}
