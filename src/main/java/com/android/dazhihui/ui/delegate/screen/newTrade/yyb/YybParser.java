/*
 * Turns a block of sectioned text into a YybData. The [YYB] section gives the branch count. The
 * [ZONE] section gives the zone count and, for each zone, its ZCODE, ZNAME and ZYYB list. Numbered
 * [1], [2]... sections give each branch's yyb_code and yyb_name. Zones are parsed first so that
 * each branch can be added, through YybData.findZone, to the zone whose code list includes it. A
 * branch that no zone lists is not stored anywhere. indexOfZone finds a zone entry by whichever of
 * its two keys comes first.
 */
package com.android.dazhihui.ui.delegate.screen.newTrade.yyb;

import android.text.TextUtils;

import com.android.dazhihui.util.AccountMasker;

import java.util.ArrayList;

public final class YybParser {

    /**
     * Returns null for null or empty content. The markers must come in the order [YYB], [ZONE],
     * [1], because each section runs from just after its own marker to the next one.
     */
    public static YybData parse(String content) {
        YybData data = null;

        if (!TextUtils.isEmpty(content)) {
            final int INDEX_YYB = content.indexOf("[YYB]");
            final int INDEX_ZONE = content.indexOf("[ZONE]");
            final int INDEX_BRANCH_1 = content.indexOf("[1]");

            // Skips the 5 characters of "[YYB]", and the text after the first '=' becomes the
            // branch count. For example, "[YYB] n=3 [ZONE]" gives 3.
            String brListStr = content.substring(INDEX_YYB + 5, INDEX_ZONE).trim();
            data = new YybData();
            //网点数量
            data.branchCount = AccountMasker.toInt(brListStr.split("=")[1].trim());

            // Skips the 6 characters of "[ZONE]" and stops at the first branch marker "[1]".
            String zsListStr = content.substring(INDEX_ZONE + 6, INDEX_BRANCH_1);
            //片区数量
            data.zoneCount = AccountMasker.toInt(zsListStr.substring(0, indexOfZone(zsListStr, "")).split("=")[1].trim());
            // Zone entries start at the first "ZCODE" or "ZNAME"; the text before it holds only
            // the zone count.
            String zonesStr = zsListStr.substring(indexOfZone(zsListStr, ""), zsListStr.length());

            data.zones = new ArrayList<Zone>();

            // Zone i runs from its own ZCODEi or ZNAMEi key, whichever comes first, up to the
            // first key of zone i+1. For example, with 2 zones, zone 1 is the text from ZCODE1 or
            // ZNAME1 up to ZCODE2 or ZNAME2.
            for (int i = 1; i <= data.zoneCount; i++) {
                //片区开始位置
                String zoneIndexStart = String.valueOf(i);
                //片区结束位置
                int endIndex = indexOfZone(zonesStr, String.valueOf(i + 1));
                // The last zone has no later key to stop at, so its slice runs to the end of the
                // zone text.
                if (i == data.zoneCount) {
                    endIndex = zonesStr.length();
                }
                String zoneContent = zonesStr.substring(indexOfZone(zonesStr, zoneIndexStart), endIndex).trim();

                //解析片区
                int indexZCODE = zoneContent.indexOf("ZCODE"); //片区代码
                int indexZNAME = zoneContent.indexOf("ZNAME"); //片区名称
                String codeStr;
                String nameStr;
                // ZCODE and ZNAME may come in either order. Each slice ends at the next key, and
                // the second one ends at ZYYB, so ZYYB must follow both.
                if (indexZCODE < indexZNAME) {
                    codeStr = zoneContent.substring(indexZCODE, indexZNAME);
                    nameStr = zoneContent.substring(indexZNAME, zoneContent.indexOf("ZYYB"));
                } else {
                    nameStr = zoneContent.substring(indexZNAME, indexZCODE);
                    codeStr = zoneContent.substring(indexZCODE, zoneContent.indexOf("ZYYB"));
                }
                String zyybStr = zoneContent.substring(zoneContent.indexOf("ZYYB"), zoneContent.length());
                Zone zone = new Zone();
                zone.code = codeStr.split("=")[1].trim(); //片区代码
                zone.name = nameStr.split("=")[1].trim(); //片区名称
                // If ZYYB has nothing after '=', yybCodes stays null and findZone never matches
                // that zone. Otherwise the list is split on commas: "ZYYB=01,02" gives
                // {"01","02"}. Only the whole list is trimmed, so spaces after commas stay in the
                // codes.
                String[] sz = zyybStr.split("=");
                if (sz.length > 1) {
                    zone.yybCodes = sz[1].trim().split(",");
                }
                data.zones.add(zone);
            }

            // Branch i is the text after "[i]" up to "[i+1]". The last branch runs to the end of
            // the content.
            String yybListStr = content.substring(INDEX_BRANCH_1, content.length());
            for (int i = 1; i <= data.branchCount; i++) {
                //网点开始位置
                String branchIndexStart = "[" + i + "]";

                //网点结束位置
                String branchIndexEnd = "[" + (i + 1) + "]";
                int endIndex = yybListStr.indexOf(branchIndexEnd);
                if (i == data.branchCount) {
                    endIndex = yybListStr.length();
                }

                int beginIndex = yybListStr.indexOf(branchIndexStart);
                String yybContent = yybListStr.substring(beginIndex + branchIndexStart.length(), endIndex).trim();

                //解析网点
                int indexYybCode = yybContent.indexOf("yyb_code"); //解析yyb_code所在位置
                int indexYybName = yybContent.indexOf("yyb_name"); //解析yyb_name所在位置
                int length = yybContent.length();
                String codeStr;
                String nameStr;
                // yyb_code and yyb_name may come in either order, and whichever key comes later
                // runs to the end of the branch text.
                if (indexYybCode < indexYybName) {
                    codeStr = yybContent.substring(indexYybCode, indexYybName);
                    nameStr = yybContent.substring(indexYybName, length);
                } else {
                    nameStr = yybContent.substring(indexYybName, indexYybCode);
                    codeStr = yybContent.substring(indexYybCode, length);
                }

                Branch branch = new Branch();
                String[] codeParts = codeStr.split("=");
                String[] nameParts = nameStr.split("=");
                // A key with no value after '=' becomes "" rather than null. findZone returns null
                // for "", so such a branch joins no zone.
                if (codeParts.length > 1) {
                    branch.code = codeParts[1].trim();
                } else {
                    branch.code = "";
                }
                if (nameParts.length > 1) {
                    branch.name = nameParts[1].trim();
                } else {
                    branch.name = "";
                }

                //将网点添加到其所属的片区网点集合里
                Zone z = data.findZone(branch.code);
                // The zone's branch list is created on its first match, so a zone that no branch
                // matches keeps branches as null.
                if (z != null) {
                    if (z.branches == null) {
                        z.branches = new ArrayList<>();
                    }
                    z.branches.add(branch);
                }
            }
        }

        return data;
    }

    /**
     * Returns the position of whichever of "ZCODE"+suffix and "ZNAME"+suffix comes first, or -1 if
     * neither is found. An empty suffix finds the first zone key of any number. Example: in
     * "ZNAME2=b ZCODE2=2", the suffix "2" returns 0.
     */
    private static int indexOfZone(String s, String suffix) {
        int code = s.indexOf("ZCODE" + suffix);
        int name = s.indexOf("ZNAME" + suffix);
        if (code < 0 || (name >= 0 && name < code)) {
            return name;
        }
        return code;
    }
}
