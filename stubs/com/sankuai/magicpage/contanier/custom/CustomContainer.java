// Stand-in for the magic page SDK's custom container, as a type (the container service gives one).
package com.sankuai.magicpage.contanier.custom;

public interface CustomContainer {
}
