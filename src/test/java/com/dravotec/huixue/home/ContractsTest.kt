/*
 * Opens the contract list from the Mine tab for the signed-in user and checks the two contracts
 * shown. Confirming the first one must mark its server row confirmed and hide its confirm button.
 */
package com.dravotec.huixue.home

import android.support.v7.widget.RecyclerView
import android.view.View
import com.dravotec.huixue.R
import com.dravotec.huixue.lesson.contract.contractlist.ContractListActivity
import org.junit.Assert.assertEquals
import org.junit.Test

internal class ContractsTest : LessonsTestBase() {

    @Test
    fun theUsersContractsAndConfirmingOne() {
        signIn()
        val list = fromMine<ContractListActivity>(R.id.lessonContractRl).findViewById<RecyclerView>(R.id.contractRv)
        waitUntil { list.adapter!!.itemCount == 2 }
        assertEquals("初一数学提高班1", list.row<View>(0, R.id.contractNameTv).text())
        // Only the first contract offers a confirm button.
        assertEquals(View.GONE, list.row<View>(1, R.id.contractConfirmBtn).visibility)

        list.row<View>(0, R.id.contractConfirmBtn).performClick()
        // The server row flips before the list's button hides, so both are awaited in turn.
        waitUntil { rows("lessons_contracts")[0].get("confirmed").asBoolean }
        waitUntil { list.row<View>(0, R.id.contractConfirmBtn).visibility == View.GONE }
    }
}
