/*
 * Downloads zipped pictures from the CDN that StandInServer serves and unpacks them the way the
 * app lays them out on disk. It then checks what SvgLoader.parse and the palette reader make of
 * those files. setUp starts the server and points the cdn.baseUrl property at it, and tearDown
 * stops it and clears the property, so each test gets its own server. Every test calls download
 * before parse or palette, because both readers find their files only in the folders that download
 * fills.
 */
package app.svg

import android.graphics.Color
import app.core.PaintFiles
import app.model.Svg
import app.network.PaintDownloader
import com.calvofen.by.number.ui.core.svgcustom.imageview.ElementGrid
import config.XorDecryptInputStream
import config.XorInputStream
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import standin.StandInServer
import java.io.File
import java.io.IOException
import java.util.zip.ZipFile

@RunWith(RobolectricTestRunner::class)
class PictureDownloadTest {

    private lateinit var server: StandInServer

    @Before
    fun setUp() {
        server = StandInServer(File("stubs/www")).start()
        System.setProperty("cdn.baseUrl", server.cdnUrl)
    }

    @After
    fun tearDown() {
        server.stop()
        System.clearProperty("cdn.baseUrl")
    }

    // What PaintDataDownloadCoroutine does (it waits on DebugLog to compile): the zip from the
    // CDN, unpacked into the item folder for res version 1, else into the base folder.
    private fun download(itemId: String, resVersion: Int) = runBlocking {
        // The archive is written into the base folder as <itemId>.zip and deleted once unpacked,
        // so only the unpacked files stay behind.
        val zip = File(PaintFiles.baseDir(), "$itemId.zip")
        PaintDownloader.service.download("$itemId.zip").byteStream().use { input ->
            zip.outputStream().use { input.copyTo(it) }
        }
        // Res version 1 unpacks into the item's own folder, and any other version (2 in the dot
        // test) unpacks into the base folder. In that case, for palette and parse to find data2
        // afterwards, the archive's entry names must lead to the place that itemDir names.
        val target = if (resVersion == 1) PaintFiles.itemDir(PaintFiles.baseDir(), itemId) else PaintFiles.baseDir()
        ZipFile(zip).use { file ->
            for (entry in file.entries()) {
                // Parent folders are created for each entry before it is written, so entries with
                // nested names unpack without a separate pass.
                File(target, entry.name).apply { parentFile!!.mkdirs() }.outputStream().use { file.getInputStream(entry).copyTo(it) }
            }
        }
        zip.delete()
    }

    // data2 as ParseImageSuspend reads it: XorDecryptInputStream for res version 1, else XorInputStream.
    private fun palette(itemId: String, resVersion: Int): List<Int> {
        // data2 is always read from the item folder, whatever the res version.
        val input = File(PaintFiles.itemDir(PaintFiles.baseDir(), itemId), "data2").inputStream()
        // The stream type is chosen by res version, as the app's own reader chooses it, and use
        // closes it after readBytes.
        val text = (if (resVersion == 1) XorDecryptInputStream(input) else XorInputStream(input)).use {
            String(it.readBytes())
        }
        val hex = JSONArray(text)
        // Entries may come with or without a leading #: the prefix is removed and added back, so
        // "E53935" and "#E53935" parse to the same colour.
        return (0 until hex.length()).map { Color.parseColor("#" + hex.getString(it).removePrefix("#")) }
    }

    @Test
    fun pathPictureIsDownloadedParsedAndFoundOnDiskAfterwards() {
        download("sample_squares", 1)
        // The !! fails the test at once if parse returns null, which the broken-file test shows
        // happens for an unreadable or absent data1.
        val document = SvgLoader.parse("sample_squares", 1)!!

        val colors = palette("sample_squares", 1)
        assertEquals(listOf(Color.parseColor("#E53935"), Color.parseColor("#1E88E5"), Color.parseColor("#FDD835")), colors)
        // The element count for each colour, in palette order: 4 red, 4 blue and the single yellow
        // middle square, which add up to the 9 of totalCount.
        assertEquals(listOf(4, 4, 1), colors.map { document.getElements(it).size })
        assertEquals(9, document.svg.totalCount)
        assertEquals(1f, document.aspectRatio())
        val middle = document.svg.getElement("s11") as Svg.PathElement
        assertEquals(colors[2], middle.color)
        assertEquals(150f, middle.center().x)

        // The second opening reads the files already unpacked; the CDN is gone.
        server.stop()
        // This passes only if parse reads the files already unpacked, since the server is now
        // stopped.
        assertEquals(9, SvgLoader.parse("sample_squares", 1)!!.svg.totalCount)
    }

    @Test
    fun pixelPictureOfResVersion2IsCellsIndexedByGridAndFinishedByColour() {
        download("sample_dot", 2)
        val document = SvgLoader.parse("sample_dot", 2)!!
        // Destructured in palette order: ground is the first colour and disc the second.
        val (ground, disc) = palette("sample_dot", 2)

        assertEquals(2, document.svg.config.type)
        assertEquals(100, document.svg.totalCount)
        // ElementGrid is queried with no document passed, so these lookups depend on the parse
        // just above.
        val centre = ElementGrid.getElementAt(5, 5) as Svg.RectElement
        assertEquals(disc, centre.color)
        assertEquals(ground, ElementGrid.getElementAt(0, 0)!!.color)
        // A coordinate past the grid gives null rather than an exception.
        assertNull(ElementGrid.getElementAt(10, 0))

        // Painting a region in its own colour counts it; a colour is finished when all its cells are.
        val discCells = document.getElements(disc)
        // Every disc cell but the last is filled in its own colour, which leaves exactly one cell
        // unfinished.
        discCells.dropLast(1).forEach { it.setFill(it.color) }
        assertFalse(document.isColorFinished(disc))
        // A fill in a different colour does not count as filled.
        discCells.last().setFill(ground)
        assertFalse(discCells.last().isFilled)
        discCells.last().setFill(disc)
        assertTrue(document.isColorFinished(disc))
        assertFalse(document.isColorFinished(ground))
        // paintedCount counts only correct fills: the one wrong fill was replaced by a right one,
        // so the count equals the number of disc cells.
        assertEquals(discCells.size, document.svg.paintedCount)
    }

    @Test
    fun brokenFilesFailTheWayTheLoaderExpects() {
        download("sample_frame", 1)
        // The picture parses cleanly first, so the failures below come only from the files
        // overwritten after it.
        assertNotNull(SvgLoader.parse("sample_frame", 1))
        val dir = PaintFiles.itemDir(PaintFiles.baseDir(), "sample_frame")

        // An empty data2 is an IOException, which the loading step turns into an empty palette.
        File(dir, "data2").writeBytes(ByteArray(0))
        try {
            palette("sample_frame", 1)
            // Thrown outside the catch, so a palette call that returns normally fails the test
            // instead of passing.
            throw AssertionError("empty data2 was read")
        } catch (expected: IOException) {
        }

        // A data1 that is not a drawing gives no document, and the paint screen closes.
        File(dir, "data1").writeText("<svg")
        assertNull(SvgLoader.parse("sample_frame", 1))
        // An item that was never downloaded has no files and also gives null.
        assertNull(SvgLoader.parse("not_downloaded", 1))
    }
}
