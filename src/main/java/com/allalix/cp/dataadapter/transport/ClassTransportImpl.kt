/*
 * Turns protocol packets into Base64 text for the RTM channel and back, and routes incoming packet
 * bodies to handlers that post UI messages on the given Handler. Outgoing packets go through send,
 * which runs the work on one background thread, encodes a fixed 8-byte header plus the protobuf
 * body, and picks send options by packet identity. Incoming strings are decoded into packets whose
 * raw byte body is parsed by the command, board, page or ops handler, and each result is posted to
 * the Handler. syncOps replays a batch of stored board operations through the ops path.
 */
package com.allalix.cp.dataadapter.transport

import android.os.Handler
import android.util.Base64
import android.util.Log

import com.google.protobuf.MessageLite
import com.allalix.cp.base.yxrtm.YxRTM
import com.allalix.cp.base.yxrtm.YxRTMImpl
import com.allalix.cp.dataadapter.RTMDataAdapter

import sdk.common.util.core.io.bytes.ByteUtils
import sdk.classroom.client.base.Config
import sdk.classroom.client.base.Logger
import sdk.classroom.client.base.rtm.SendCallback
import sdk.classroom.client.data.transport.BoardHandler
import sdk.classroom.client.data.transport.ClassTransport
import sdk.classroom.client.data.transport.CommandHandler
import sdk.classroom.client.data.transport.OpsHandler
import sdk.classroom.client.data.transport.PacketDispatcher
import sdk.classroom.client.data.transport.PageHandler
import sdk.classroom.protocol.packet.Packet

import io.agora.rtm.ErrorInfo
import io.agora.rtm.SendMessageOptions

import java.util.concurrent.Executors

import liveroom.Whiteboard.OpsType

import t.a.y.a

import whiteboard.BoardOps

/**
 * All UI results leave through handler, and rtm must be a YxRTMImpl at runtime because send casts
 * it before every message.
 */
class ClassTransportImpl(private val rtm: YxRTM,
                         private val packetDispatcher: PacketDispatcher,
                         private val handler: Handler,
                         private val compositeDisposable: a) : ClassTransport {

    /**
     * Set from outside and read only when syncOpsHelper is first built, so it has to be assigned
     * before that first access.
     */
    var dataAdapterCallback: RTMDataAdapter.Callback? = null
    /**
     * A single thread keeps outgoing packets in submission order and off the caller's thread; once
     * it is shut down, send drops packets without error.
     */
    private val sendWorker = Executors.newSingleThreadExecutor()
    private val commandHandler = CommandHandler()
    private val opsHandler = OpsHandler()
    private val boardHandler = BoardHandler()
    private val pageHandler = PageHandler()

    // Packet type -> handler that turns the packet body into a UI message
    private val processors: Map<Int, (Packet, String) -> Unit> = mapOf(
            21105 to this::handleCommand,
            21100 to this::handleCommand,
            21101 to this::handleCommand,
            21101 to this::handleCommand,
            21102 to this::handleCommand,
            21103 to this::handleCommand,
            21104 to this::handleCommand,
            21105 to this::handleCommand,
            21106 to this::handleCommand,
            21107 to this::handleCommand,
            21121 to this::handleCommand,
            21124 to this::handleCommand,
            21010 to this::handleBoard,
            21127 to this::handleCommand,
            21128 to this::handleCommand,
            21130 to this::handleBoard,
            21131 to this::handleBoard,
            21108 to this::handleCommand,
            21108 to this::handleCommand,
            21125 to this::handleCommand,
            21126 to this::handleCommand,
            21110 to this::handleCommand,
            21111 to this::handleCommand,
            21112 to this::handleCommand,
            21113 to this::handleCommand,
            21114 to this::handleCommand,
            21115 to this::handleCommand,
            21116 to this::handleCommand,
            21117 to this::handleCommand,
            21118 to this::handleCommand,
            21119 to this::handleCommand,
            21120 to this::handleCommand,
            22200 to { packet: Packet, userId: String ->
                val ops = BoardOps.parseFrom(packet.body as ByteArray)
                // Live operations pass false here, whereas syncOps passes true for replayed ones;
                // a null result posts nothing.
                val message = opsHandler.handle(ops, false)
                message?.let { handler.sendMessage(it) }
            },
            23310 to this::handlePage,
            23311 to this::handlePage,
            23326 to this::handlePage,
            23312 to this::handlePage,
            23313 to this::handlePage,
            23314 to this::handlePage,
            23316 to this::handlePage,
            23317 to this::handlePage,
            23318 to this::handlePage,
            23319 to this::handlePage,
            23320 to this::handlePage,
            23321 to this::handlePage,
            23324 to this::handlePage,
            23325 to this::handlePage
    )

    /**
     * Built on first access, taking the callback value present at that moment and syncOps as its
     * replay function.
     */
    private val syncOpsHelper by lazy { SyncOpsHelper(dataAdapterCallback, compositeDisposable, this::syncOps) }

    // Layout: service, group, 16-bit type, 32-bit body length, then the serialized body
    private fun encode(packet: Packet): String {
        // Only the low 16 bits of type survive. For example, a 5-byte body with type 21105 gives a
        // 13-byte buffer whose bytes 2 and 3 are 0x52 and 0x71 (big-endian), which is then
        // Base64-encoded without line breaks.
        val body = packet.body as MessageLite
        val buffer = ByteArray(body.serializedSize + 8)
        buffer[0] = packet.service.toByte()
        buffer[1] = packet.group.toByte()
        buffer[2] = (packet.type shr 8 and 0xff).toByte()
        buffer[3] = (packet.type and 0xff).toByte()
        // Written with ByteUtils.writeInt so that decode can read it back with readInt at the same
        // offset.
        ByteUtils.writeInt(buffer, 4, body.serializedSize)
        System.arraycopy(body.toByteArray(), 0, buffer, 8, body.serializedSize)
        val encoded = android.util.Base64.encodeToString(buffer, 0, buffer.size, Base64.NO_WRAP)
        return encoded
    }

    override fun send(packet: Packet) {
        if (sendWorker.isShutdown) return

        sendWorker.submit {
            // Only packets with service 2, group 2 and type 200 ask RTM to keep the message in
            // history, and their result goes to a SendCallback instead of the logging listener.
            if (packet.service == 2 && packet.group == 2 && packet.type == 200) {
                val options: SendMessageOptions = SendMessageOptions()
                options.enableHistoricalMessaging = true
                val encodeData = encode(packet)
                (rtm as YxRTMImpl).sendMessage(encodeData, SendCallback(), options)
            } else {
                val encodeData = encode(packet)
                (rtm as YxRTMImpl).sendMessage(encodeData, object : YxRTM.SendListener {
                    override fun onFailure(info: ErrorInfo?) {
                        // A null ErrorInfo is logged as error code -1; success needs no action.
                        val errorCode = info?.errorCode ?: -1
                        Logger.log("saas", "rtm send cmd failed, errorCode = " + errorCode.toString() + ", service = " + packet.service + ", group = " + packet.group + ", type = " + packet.type)
                    }

                    override fun onSuccess() {
                    }
                })
            }
        }
    }

    /**
     * Packets that the command handler maps to null are dropped silently; the same holds for
     * handlePage.
     */
    private fun handleCommand(packet: Packet, userId: String) {
        commandHandler.handle(packet.type, packet.body as ByteArray)?.also { handler.sendMessage(it) }
    }

    private fun handleBoard(packet: Packet, userId: String) {
        // The body must already be raw bytes, as decode produces them; a MessageLite body here
        // would fail the cast.
        val message = boardHandler.handle(packet.type, packet.body as ByteArray)
        handler.sendMessage(message)
    }

    private fun handlePage(packet: Packet, userId: String) {
        pageHandler.handle(packet.type, packet.body as ByteArray)?.also { handler.sendMessage(it) }
    }

    /**
     * Works on the caller's list in place. Entries whose ops type is Ops_TurnPage, Ops_DocCommand
     * or Ops_Undefined are removed, and every other entry is passed to opsHandler with true and
     * its message posted. An empty list does nothing.
     */
    private fun syncOps(items: MutableList<String>) {
        if (items.isNotEmpty()) {
            val iter = items.iterator()
            while (iter.hasNext()) {
                // Decoded with an empty user id, which shows up only in the debug log; a malformed
                // entry throws from decode and stops the loop partway through.
                val packet = decode(iter.next(), "")
                val ops = BoardOps.parseFrom(packet.body as ByteArray)
                if (ops.opsType in listOf(OpsType.Ops_TurnPage, OpsType.Ops_DocCommand, OpsType.Ops_Undefined)) {
                    iter.remove()
                } else {
                    opsHandler.handle(ops, true)?.also { handler.sendMessage(it) }
                }
            }
        }
    }

    /**
     * Reverses encode. The type bytes are masked to 0..65535, so 0x52 and 0x71 give back 21105.
     */
    private fun decode(data: String, userId: String): Packet {
        val buffer = android.util.Base64.decode(data, Base64.NO_WRAP)
        // Both checks throw IllegalArgumentException. For a 13-byte buffer, a declared length of 5
        // passes and 6 fails, and any bytes after the declared body are ignored.
        require(buffer.size >= 8) { "packet header too short: ${buffer.size}" }
        val packet = Packet()
        packet.service = buffer[0].toInt()
        packet.group = buffer[1].toInt()
        packet.type = (0xff and buffer[2].toInt() shl 8) or (0xff and buffer[3].toInt())
        packet.bodyLen = ByteUtils.readInt(buffer, 4)
        require(packet.bodyLen >= 0 && packet.bodyLen <= buffer.size - 8) {
            "invalid packet body length: ${packet.bodyLen}, available: ${buffer.size - 8}"
        }
        val bodyData = ByteArray(packet.bodyLen)
        if (Config.debug) {
            Log.i("classplatform-sdk", "service: ${packet.service} group: ${packet.group} type:${packet.type} bodyLen: ${packet.bodyLen}  userId:$userId")
        }
        System.arraycopy(buffer, 8, bodyData, 0, bodyData.size)
        packet.body = bodyData
        return packet
    }

}
