/*
 * Reads one row of a 2990 reply from a ByteReader, field by field in the order the reply lays them
 * out.
 */
package com.android.dazhihui.ui.model.stock;

import com.android.dazhihui.network.ByteReader;

/**
 * 一行2990排序行情. 每行: 代码, 名称, 小数位数(字节), 类型(字节), 昨收, 今开, 最新, 最高, 最低,
 * 成交额(均为整数); 请求的字段位(askPoint)第22位为1时再跟实际占款天数(整数).
 */
public class Stock2990Vo {
    public String code;
    public String name;
    public int decLen;
    public int type;
    public int zshou;
    public int kp;
    public int zx;
    public int zg;
    public int zd;
    public int cje;
    public int actual_occupy_day;

    public void decode(ByteReader reader, int askNum, int askPoint) {
        // Each read advances the reader, so one read out of order misaligns every later field and
        // every following row.
        code = reader.readString();
        name = reader.readString();
        decLen = reader.readSignedByte();
        type = reader.readSignedByte();
        zshou = reader.readInt();
        kp = reader.readInt();
        zx = reader.readInt();
        zg = reader.readInt();
        zd = reader.readInt();
        cje = reader.readInt();
        // The extra integer is read only when bit 22 of askPoint is set; for example, 1<<22 =
        // 4194304 has it set. Otherwise nothing is read and the field becomes 0, which keeps the
        // reader at the start of the next row.
        actual_occupy_day = ((askPoint >>> 22) & 1) != 0 ? reader.readInt() : 0;
    }
}
