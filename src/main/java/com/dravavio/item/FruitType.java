/*
 * Lists the fruit powers; each constant needs a name case in DevilFruitItem.
 */
package com.dravavio.item;

public enum FruitType {
    GOMU, MERA, YAMI, GURA, PIKA, HANA, BARA, ITO
}
